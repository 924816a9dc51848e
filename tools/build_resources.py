#!/usr/bin/env python3
"""Build the app's Android resources with Debian's aapt (aapt1); run from the project root.

<build> is --build-dir (Maven's project.build.directory, default target).
1. Merges the res/ of every AAR in <build>/aars (rewritten for aapt1) with src/main/res (the app
   wins) and links <build>/res/base.apk (+ aapt's R.java in <build>/res/gen, for checking only).
2. Pins every id of the committed R.java files (src/main/java/**/R.java) through a generated
   values/public.xml, and every other resource into ids no committed R uses. aapt1 needs attr at
   type 0x01, so attr and the type committed at 0x01 trade places for aapt and are swapped back in
   resources.arsc and every compiled XML afterwards. Every id is then checked with `aapt dump resources`.
3. Writes <build>/generated-sources/r/<pkg>/R.java for each AAR with an R.txt (final ids), except
   packages that have a committed R.java; and for each base package in SOURCE_R_PACKAGES (R classes
   the sources use that neither a committed R.java nor an AAR holds) an R.java with exactly the
   fields the sources (src/main/java, stubs) reference through it that have a resource in base.apk.
4. Builds each feature module src/main/features/<module>/res into <build>/res/features/<module>.apk,
   pinned from its committed R.java and moved to its package id (with a library chunk); a feature in
   GENERATED_FEATURE_RS has no committed R: its resources take free ids and its R.java is written from them. A feature
   may use the base's resources and attrs as if they were its own (@color/white, app:layout_...):
   those are written in the base's qualified form and linked against <build>/res/base-link.apk
   (base.apk moved to package 0x02), and their ids go back to 0x7f afterwards.
5. Writes <build>/test-classes/com/android/tools/test_config.properties for Robolectric.
Skips all of it when no input changed. Exits non-zero with a message on any failure.
"""
import argparse, functools, glob, hashlib, os, re, shutil, struct, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

FW = '/usr/share/android-framework-res/framework-res.apk'
FW_EXTRA = {'lStar': 0x01010647}  # framework attrs newer than Debian's API-29 framework-res
ARRAY_TAGS = {'array': 'array', 'string-array': 'array', 'integer-array': 'array'}
DROP_TAGS = {'public', 'java-symbol', 'eat-comment', 'skip', 'add-resource', 'overlayable',
             'staging-public-group', 'staging-public-group-final', 'public-group', 'macro'}
AUTO = 'http://schemas.android.com/apk/res-auto'
AAPT = 'http://schemas.android.com/aapt'
APP_PACKAGE = 'com.lanlatix.weparty'
# base/library packages whose R class no committed R.java or AAR holds (their resources are in src/main/res)
SOURCE_R_PACKAGES = ('com.opensource.svgaplayer', 'com.weparty.frame.image', 'com.lanlatix.frame.imageselect', 'com.lanlatix.frame.mvvm',
                     'com.lanlatix.weparty.module.medal', 'com.lanlatix.weparty.backpack.export')
SOURCE_ROOTS = ('src/main/java', 'stubs')
# feature modules whose R class no committed R.java holds: package -> free package id; their R.java is
# written from the final ids of the feature apk (as aapt would make it), into <build>/generated-sources/r
GENERATED_FEATURE_RS = {'com.lanlatix.weparty.backpack': 0x59, 'com.lanlatix.weparty.anchor': 0x5e, 'com.lanlatix.weparty.norvovo': 0x63}
# features link against a copy of base.apk moved to this package id (aapt1 needs the app's own 0x7f free)
BASE_LINK_PID = 0x02
BASE_NS = 'http://schemas.android.com/apk/res/' + APP_PACKAGE


def die(msg):
    sys.exit('build_resources.py: ERROR: ' + msg)


def warn(msg):
    print('build_resources.py: warning: ' + msg, file=sys.stderr)


def norm(name):
    return re.sub(r'[.:-]', '_', name)


# ---------------------------------------------------------------- committed R.java files
def parse_r(path):
    """-> (package, {(type, field): id}) for the plain int fields (not styleables)."""
    s = open(path, encoding='utf-8').read()
    pkg = re.search(r'^\s*package\s+([\w.]+)', s, re.M).group(1)
    ids, cur = {}, None
    for m in re.finditer(r'class\s+(\w+)|public\s+static\s+(?:final\s+)?int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', s):
        if m.group(1):
            cur = m.group(1)
        elif cur != 'styleable':
            ids[(cur, m.group(2))] = int(m.group(3), 0)
    return pkg, ids


def committed_rs():
    base, feats = {}, {}   # base: (type, field) -> id; feats: pkg -> (pid, ids)
    pkgs = set()
    for f in sorted(glob.glob('src/main/java/**/R.java', recursive=True)):
        pkg, ids = parse_r(f)
        pkgs.add(pkg)
        pids = {v >> 24 for v in ids.values()}
        if len(pids) > 1:
            die('%s mixes package ids %s' % (f, sorted(map(hex, pids))))
        if pids == {0x7f} or not pids:
            for k, v in ids.items():
                if base.setdefault(k, v) != v:
                    die('R.%s.%s is 0x%08x in %s but 0x%08x elsewhere' % (k[0], k[1], v, f, base[k]))
        else:
            feats[pkg] = (pids.pop(), ids)
    seen = {}
    for k, v in base.items():
        if seen.setdefault(v, k) != k:
            die('id 0x%08x is both R.%s.%s and R.%s.%s' % (v, k[0], k[1], *seen[v]))
    return base, feats, pkgs


# ---------------------------------------------------------------- merging res folders
def folder_key(folder):
    """Canonical config folder name as aapt1 sees it (adds the implied -vNN), or None for -v30+."""
    parts = folder.split('-')
    v = 0
    rest = []
    for q in parts[1:]:
        m = re.fullmatch(r'v(\d+)', q)
        if m:
            v = int(m.group(1))
        else:
            rest.append(q)
    if v >= 30:
        return None
    need = 0
    for q in rest:
        if q in ('widecg', 'nowidecg', 'highdr', 'lowdr', 'vrheadset'):
            need = max(need, 26)
        elif q in ('round', 'notround'):
            need = max(need, 23)
        elif q == 'anydpi':
            need = max(need, 21)
        elif q in ('ldrtl', 'ldltr'):
            need = max(need, 17)
        elif re.fullmatch(r'(sw|w|h)\d+dp', q):
            need = max(need, 13)
        elif q in ('night', 'notnight'):
            need = max(need, 8)
        elif q in ('small', 'normal', 'large', 'xlarge', 'long', 'notlong', 'nodpi') or re.fullmatch(r'(l|m|tv|x*h)dpi|\d+dpi', q):
            need = max(need, 4)
    v = max(v, need)
    return '-'.join([parts[0]] + rest + (['v%d' % v] if v else []))


def read_source(src):
    """[(folder, filename, bytes)] of an AAR's res/ or a res directory."""
    out = []
    if src.endswith('.aar'):
        with zipfile.ZipFile(src) as z:
            for n in z.namelist():
                p = n.split('/')
                if len(p) == 3 and p[0] == 'res' and p[2] and not p[2].startswith('.'):
                    out.append((p[1], p[2], z.read(n)))
    elif os.path.isdir(src):
        for folder in sorted(os.listdir(src)):
            d = os.path.join(src, folder)
            for f in sorted(os.listdir(d)) if os.path.isdir(d) else []:
                if not f.startswith('.') and os.path.isfile(os.path.join(d, f)):
                    out.append((folder, f, open(os.path.join(d, f), 'rb').read()))
    return out


def drop_unknown_attrs(text, fw, dropped):
    """Remove android:X="..." attributes that the API-29 framework-res does not define."""
    def repl(m):
        if m.group(2) in fw:
            return m.group(0)
        dropped.add(m.group(2))
        return m.group(1)
    return re.sub(r'(\s)android:(\w+)\s*=\s*("[^"]*"|\'[^\']*\')', repl, text)


def fix_text(text, macros):
    """Textual rewrites on any resource XML: inline @macro/, android:lStar -> app attr lStar."""
    for _ in range(5):
        new = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
        if new == text:
            break
        text = new
    if 'android:lStar' in text:
        text = text.replace('name="android:lStar"', 'name="lStar"')
        if 'android:lStar=' in text:
            text = text.replace('android:lStar=', 'xlstar:lStar=')
            text = re.sub(r'(<[A-Za-z][\w.:-]*)', r'\1 xmlns:xlstar="%s"' % AUTO, text, count=1)
    return text


def extract_inline(text, name, typ):
    """Split out inline <aapt:attr> resources (so they can be pinned) -> [(name, xml text)]."""
    nsmap = dict(re.findall(r'xmlns:([\w-]+)="([^"]+)"', text))
    for p, uri in nsmap.items():
        if not re.fullmatch(r'ns\d+', p):
            ET.register_namespace(p, uri)
    root = ET.fromstring(text.encode('utf-8'))
    out = []

    def walk(parent):
        for a in list(parent):
            if a.tag != '{%s}attr' % AAPT:
                walk(a)
                continue
            sub = '%s_%d' % (name, len(out) + 1)
            prefix, _, attr = a.get('name').rpartition(':')
            parent.set('{%s}%s' % (nsmap.get(prefix, AUTO), attr) if prefix else attr, '@%s/%s' % (typ, sub))
            parent.remove(a)
            child = [c for c in a if isinstance(c.tag, str)][0]
            out.append(extract_inline(ET.tostring(child, encoding='unicode'), sub, typ))
    walk(root)
    out = [x for group in out for x in group]
    return [(name, ET.tostring(root, encoding='unicode'))] + out


def merge(sources, out, extra_ids, fw, dropped):
    """Merge the res of sources (lowest priority first) into out/. -> set of (type, name) that exist."""
    loaded = [read_source(s) for s in sources]
    macros = {}
    for files in loaded:
        for folder, fname, data in files:
            if folder.startswith('values') and b'<macro' in data:
                for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', data.decode('utf-8-sig'), re.S):
                    macros[m.group(1)] = m.group(2).strip()
    files_out, values = {}, {}   # (folder, type, name) -> (filename, bytes) / Element
    prio = {}                    # id(attr element) -> index of its source
    for si, (src, files) in enumerate(zip(sources, loaded)):
        for folder, fname, data in files:
            key = folder_key(folder)
            if key is None:
                continue
            typ = key.split('-')[0]
            if typ != 'values':
                if fname.endswith('.xml') and typ != 'raw':
                    text = drop_unknown_attrs(fix_text(data.decode('utf-8-sig'), macros), fw, dropped)
                    if '<aapt:attr' in text or AAPT in text:
                        for n, t in extract_inline(text, fname[:-4], typ):
                            files_out[(key, typ, n)] = (n + '.xml', t.encode('utf-8'))
                        continue
                    data = text.encode('utf-8')
                files_out[(key, typ, fname.split('.')[0])] = (fname, data)
                continue
            if not fname.endswith('.xml'):
                continue
            text = fix_text(data.decode('utf-8-sig'), macros)
            for p, uri in re.findall(r'xmlns:([\w-]+)="([^"]+)"', text):
                if not re.fullmatch(r'ns\d+', p):
                    ET.register_namespace(p, uri)
            try:
                root = ET.fromstring(text.encode('utf-8'))
            except ET.ParseError as e:
                die('cannot parse %s/%s from %s: %s' % (folder, fname, src, e))
            for el in root:
                tag, name = el.tag, el.get('name')
                if not isinstance(tag, str) or tag in DROP_TAGS or not name:
                    continue
                if tag == 'id':
                    el.tag, tag = 'item', 'item'
                    el.set('type', 'id')
                if tag == 'dimen' and (el.text or '').strip().endswith('%'):
                    el.tag, tag = 'item', 'item'
                    el.set('type', 'dimen')
                for a in list(el) if tag in ('style', 'declare-styleable') else ():
                    an = a.get('name') or ''
                    if an.startswith('android:') and an[8:] not in fw:
                        dropped.add(an[8:])
                        el.remove(a)
                if tag == 'declare-styleable':
                    seen = set()
                    for a in list(el):
                        an = a.get('name')
                        if a.tag != 'attr' or an in seen:
                            el.remove(a)
                            continue
                        seen.add(an)
                        if an.startswith('android:'):
                            a.attrib.pop('format', None)
                    typ = 'styleable'
                else:
                    typ = ARRAY_TAGS.get(tag) or (el.get('type') if tag == 'item' else tag)
                el.tail = '\n'
                prio.update((id(x), si) for x in [el] + list(el))
                old = values.get((key, typ, name))
                if typ == 'styleable' and old is not None:  # same-named styleables are merged
                    names = {a.get('name') for a in el}
                    el[:0] = [a for a in old if a.get('name') not in names]
                values[(key, typ, name)] = el
    # one definition per attr, the highest source's (aapt1 rejects differing formats and repeated enums)
    defs = {}
    for k, el in values.items():
        for a, topkey in [(el, k)] if k[1] == 'attr' else [(a, None) for a in el] if k[1] == 'styleable' else []:
            if topkey or a.get('format') or len(a):
                defs.setdefault(a.get('name'), []).append((bool(a.get('format') or len(a)), prio[id(a)], a, topkey))
    for ds in defs.values():
        ds.sort(key=lambda d: d[:2])
        for _, _, a, topkey in ds[:-1]:
            if topkey:
                del values[topkey]
            else:
                a.attrib.pop('format', None)
                a[:] = []
    # attrs only referenced in declare-styleables need a definition for aapt1
    defined = {k[2] for k in values if k[1] == 'attr'}
    sty_attrs = [a for k, el in values.items() if k[1] == 'styleable' for a in el]
    defined.update(a.get('name') for a in sty_attrs if a.get('format') or len(a))
    for an in sorted({a.get('name') for a in sty_attrs} - defined):
        if not an.startswith('android:'):
            values[('values', 'attr', an)] = el = ET.fromstring('<attr name="%s"/>' % an)
            el.tail = '\n'
    # aapt1 wants ids declared before use: declare every @+id too
    extra_ids = set(extra_ids)
    for fname, data in files_out.values():
        if fname.endswith('.xml'):
            extra_ids.update(re.findall(rb'@\+id/([\w.]+)', data))
    extra_ids = sorted(n.decode() if isinstance(n, bytes) else n for n in extra_ids)
    for name in extra_ids:
        if ('values', 'id', name) not in values:
            el = ET.fromstring('<item type="id" name="%s"/>' % name)
            el.tail = '\n'
            values[('values', 'id', name)] = el
    shutil.rmtree(out, ignore_errors=True)
    exist = set()
    for (key, typ, name), (fname, data) in files_out.items():
        os.makedirs(os.path.join(out, key), exist_ok=True)
        open(os.path.join(out, key, fname), 'wb').write(data)
        exist.add((typ, name))
    byfolder = {}
    for (key, typ, name), el in values.items():
        byfolder.setdefault(key, []).append(el)
        if typ == 'styleable':
            exist.update(('attr', a.get('name')) for a in el if not a.get('name').startswith('android:'))
        else:
            exist.add((typ, name))
        # enum and flag names of attrs are ids
        exist.update(('id', v.get('name')) for v in el.iter() if v.tag in ('enum', 'flag'))
    for key, els in byfolder.items():
        os.makedirs(os.path.join(out, key), exist_ok=True)
        with open(os.path.join(out, key, 'values.xml'), 'w', encoding='utf-8') as f:
            f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
            f.writelines(ET.tostring(el, encoding='unicode') for el in els)
            f.write('</resources>\n')
    return exist


# ---------------------------------------------------------------- pinning
def plan_pins(ids, exist, pid):
    """Pin every resource in exist: committed ones at their committed ids, the rest in the gaps
    (never on a committed id, never in a committed type's slot). -> ([(type, name, final_id, aapt_id)], swap)."""
    tnum, used = {}, {}
    for (typ, field), v in ids.items():
        if tnum.setdefault(typ, (v >> 16) & 0xff) != (v >> 16) & 0xff:
            die('committed R.%s ids use more than one type id' % typ)
        used.setdefault(typ, set()).add(v & 0xffff)
    if len(set(tnum.values())) != len(tnum):
        die('two committed resource types share a type id: %s' % tnum)
    types = sorted({t for t, _ in exist})
    free = (n for n in range(1, 256) if n not in tnum.values())
    for t in types:
        if t not in tnum:
            tnum[t] = next(free)
    ta = tnum.get('attr')
    if ta is None and 1 in tnum.values():  # aapt wants attr first: give it a free slot to swap with
        ta = next(free)
    swap = {1: ta, ta: 1} if ta not in (None, 1) else {}
    byname = {(t, norm(n)): n for t, n in exist}
    pins, done = [], set()
    for (typ, field), v in sorted(ids.items()):
        name = byname.get((typ, field))
        if name is not None:
            pins.append((typ, name, (pid << 24) | (v & 0xffffff)))
            done.add((typ, name))
    for t in types:
        idx = (i for i in range(0x10000) if i not in used.get(t, ()))
        for name in sorted(n for tt, n in exist if tt == t and (tt, n) not in done):
            pins.append((t, name, (pid << 24) | (tnum[t] << 16) | next(idx)))
    return [(t, n, v, (0x7f << 24) | (swap.get((v >> 16) & 0xff, (v >> 16) & 0xff) << 16) | (v & 0xffff))
            for t, n, v in pins], swap


def write_public(out, pins):
    os.makedirs(os.path.join(out, 'values'), exist_ok=True)
    with open(os.path.join(out, 'values', 'public.xml'), 'w', encoding='utf-8') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for typ, name, _, aid in pins:
            f.write('<public type="%s" name="%s" id="0x%08x"/>\n' % (typ, name, aid))
        f.write('</resources>\n')


def aapt(args):
    r = subprocess.run(['aapt'] + args, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    if r.returncode != 0:
        die('aapt %s failed (exit %d):\n%s' % (args[0], r.returncode, r.stdout[-20000:]))
    return r.stdout


def dump_ids(apk):
    """-> {(type, name): id} from `aapt dump resources`."""
    out = aapt(['dump', 'resources', apk])
    return {(m.group(2), m.group(3)): int(m.group(1), 16) for m in
            re.finditer(r'^\s+spec resource (0x[0-9a-f]{8}) [^:]+:([\w-]+)/([^:]+):', out, re.M)}


# ---------------------------------------------------------------- binary rewriting (arsc + xml)
class Fixer:
    def __init__(self, swap, pid, base_link=False):
        """base_link: the apk was linked against base-link.apk, whose ids (package BASE_LINK_PID) go
        back to the base's 0x7f."""
        self.swap, self.pid, self.base_link = swap, pid, base_link

    def ref(self, d, off):
        v = struct.unpack_from('<I', d, off)[0]
        if v >> 24 == 0x7f:
            t = (v >> 16) & 0xff
            struct.pack_into('<I', d, off, (self.pid << 24) | (self.swap.get(t, t) << 16) | (v & 0xffff))
        elif self.base_link and v >> 24 == BASE_LINK_PID:
            struct.pack_into('<I', d, off, (0x7f << 24) | (v & 0xffffff))
            return True

    def value(self, d, off):  # Res_value: size u16, res0 u8, dataType u8, data u32
        if d[off + 3] in (0x01, 0x02, 0x07, 0x08):
            if self.ref(d, off + 4) and d[off + 3] in (0x07, 0x08):
                d[off + 3] -= 6  # a dynamic reference/attribute to the base is a plain one to 0x7f

    def xml(self, data):
        d = bytearray(data)
        off = struct.unpack_from('<H', d, 2)[0]
        while off < len(d):
            typ, hs, size = struct.unpack_from('<HHI', d, off)
            if typ == 0x0180:
                for p in range(off + hs, off + size, 4):
                    self.ref(d, p)
            elif typ == 0x0102:
                ext = off + hs
                start, asize, count = struct.unpack_from('<HHH', d, ext + 8)
                for i in range(count):
                    self.value(d, ext + start + i * asize + 12)
            elif typ == 0x0104:
                self.value(d, off + hs + 4)
            off += size
        return bytes(d)

    def arsc(self, data, pkgname):
        d = bytearray(data)
        off = struct.unpack_from('<H', d, 2)[0]
        done = set()
        lib_done = False
        while off < len(d):
            typ, hs, size = struct.unpack_from('<HHI', d, off)
            if typ == 0x0200:
                struct.pack_into('<I', d, off + 8, self.pid)
                pool = off + struct.unpack_from('<I', d, off + 268)[0]
                phs = struct.unpack_from('<H', d, pool + 2)[0]
                for a, b in self.swap.items():
                    if a < b:  # swap the type names' string offsets
                        pa, pb = pool + phs + 4 * (a - 1), pool + phs + 4 * (b - 1)
                        d[pa:pa + 4], d[pb:pb + 4] = d[pb:pb + 4], d[pa:pa + 4]
                sub = off + hs
                while sub < off + size:
                    styp, shs, ssize = struct.unpack_from('<HHI', d, sub)
                    if styp == 0x0203 and self.pid != 0x7f:  # aapt's own (base-link): now ours
                        struct.pack_into('<I', d, sub + 8, 1)
                        struct.pack_into('<I', d, sub + shs, self.pid)
                        d[sub + shs + 4:sub + shs + 260] = pkgname.encode('utf-16-le')[:254].ljust(256, b'\0')
                        lib_done = True
                    if styp in (0x0201, 0x0202):
                        d[sub + 8] = self.swap.get(d[sub + 8], d[sub + 8])
                    if styp == 0x0201:
                        if d[sub + 9] & 0x01:
                            die('sparse type chunk not supported')
                        count, estart = struct.unpack_from('<II', d, sub + 12)
                        for i in range(count):
                            eo = struct.unpack_from('<I', d, sub + shs + 4 * i)[0]
                            e = sub + estart + eo
                            if eo == 0xffffffff or e in done:
                                continue
                            done.add(e)
                            esize, eflags = struct.unpack_from('<HH', d, e)
                            if eflags & 0x0001:
                                self.ref(d, e + 8)
                                for j in range(struct.unpack_from('<I', d, e + 12)[0]):
                                    self.ref(d, e + esize + 12 * j)
                                    self.value(d, e + esize + 12 * j + 4)
                            else:
                                self.value(d, e + esize)
                    sub += ssize
                if self.pid != 0x7f and not lib_done:  # RES_TABLE_LIBRARY_TYPE: our id -> our package
                    name = pkgname.encode('utf-16-le')[:254].ljust(256, b'\0')
                    lib = struct.pack('<HHII', 0x0203, 12, 12 + 260, 1) + struct.pack('<I', self.pid) + name
                    d[off + size:off + size] = lib
                    struct.pack_into('<I', d, off + 4, size + len(lib))
                    struct.pack_into('<I', d, 4, len(d))
                    size += len(lib)
            off += size
        return bytes(d)


def rewrite_apk(apk, swap, pid, pkgname, base_link=False):
    if not swap and pid == 0x7f:
        return
    fx = Fixer(swap, pid, base_link)
    tmp = apk + '.tmp'
    with zipfile.ZipFile(apk) as zin, zipfile.ZipFile(tmp, 'w') as zout:
        for info in zin.infolist():
            data = zin.read(info)
            if info.filename == 'resources.arsc':
                data = fx.arsc(data, pkgname)
            elif info.filename.endswith('.xml') and data[:4] == b'\x03\x00\x08\x00':
                data = fx.xml(data)
            zout.writestr(info, data)
    os.replace(tmp, apk)


def link(manifest, merged, apk, gen, ids, exist, pid, pkgname, what, base_link=None, assets=None):
    """Pin, link with aapt (against base_link too, if given), move type/package ids, verify every id.
    -> {(type, name): final id}."""
    pins, swap = plan_pins(ids, exist, pid)
    write_public(merged, pins)
    args = ['package', '-f', '--no-crunch', '--auto-add-overlay', '--no-version-vectors',
            '-M', manifest, '-I', FW] + (['-I', base_link] if base_link else []) + ['-S', merged, '-F', apk]
    if assets and os.path.isdir(assets):
        args += ['-A', assets]
    if gen:
        shutil.rmtree(gen, ignore_errors=True)
        os.makedirs(gen)
        args += ['-m', '-J', gen]
    if os.path.exists(apk):
        os.remove(apk)
    aapt(args)
    rewrite_apk(apk, swap, pid, pkgname, bool(base_link))
    for java in glob.glob(os.path.join(gen, '**', '*.java'), recursive=True) if gen and swap else ():
        text = re.sub(r'0x7f([0-9a-f]{2})([0-9a-f]{4})', lambda m: '0x7f%02x%s' % (
            swap.get(int(m.group(1), 16), int(m.group(1), 16)), m.group(2)), open(java).read())
        open(java, 'w').write(text)
    final = dump_ids(apk)
    extra = sorted(set(final) - {(t, n) for t, n, _, _ in pins})
    if extra:
        die('%s: aapt made resources the script did not pin: %s' % (what, ', '.join('%s/%s' % e for e in extra[:20])))
    bad = ['%s/%s: 0x%08x, expected 0x%08x' % (t, n, final.get((t, n), 0), v)
           for t, n, v, _ in pins if final.get((t, n)) != v]
    if bad:
        die('%s: %d pinned ids differ after linking:\n  %s' % (what, len(bad), '\n  '.join(bad[:50])))
    missing = sorted(set(ids) - {(t, norm(n)) for t, n, _, _ in pins})
    print('%s: %d resources, all ids pinned and verified; %d committed R ids have no resource%s' %
          (what, len(pins), len(missing), ' (e.g. %s)' % ', '.join('%s/%s' % m for m in missing[:5]) if missing else ''))
    return final


# ---------------------------------------------------------------- library R classes
@functools.lru_cache(None)
def framework_attrs():
    """-> {name: id} of the public attrs in framework-res.apk."""
    out = aapt(['dump', 'resources', FW])
    return {m.group(2): int(m.group(1), 16) for m in
            re.finditer(r'^\s+spec resource (0x0101[0-9a-f]{4}) android:attr/([^:]+): flags=0x4', out, re.M)}


def write_library_rs(aars, final, committed_pkgs, outdir, fw):
    shutil.rmtree(outdir, ignore_errors=True)
    byname = {(t, norm(n)): v for (t, n), v in final.items()}
    fw = dict(FW_EXTRA, **fw)
    absent, count = set(), 0
    for aar in aars:
        with zipfile.ZipFile(aar) as z:
            names = set(z.namelist())
            if 'R.txt' not in names or 'AndroidManifest.xml' not in names:
                continue
            rtxt = z.read('R.txt').decode('utf-8').splitlines()
            pkg = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode('utf-8')).group(1)
        if not any(rtxt) or pkg in committed_pkgs:
            continue
        classes, arrays = {}, []   # type -> [lines]; arrays: [name, [R.txt ids], {index: field}]
        for line in rtxt:
            p = line.split(None, 3)
            if len(p) < 4:
                continue
            if p[0] == 'int[]':
                arrays.append([p[2], [int(x, 0) for x in re.findall(r'0x[0-9a-fA-F]+', p[3])], {}])
            elif p[1] == 'styleable':
                arrays[-1][2][int(p[3], 0)] = p[2]
            else:
                v = byname.get((p[1], p[2]))
                if v is None:
                    absent.add('%s/%s' % (p[1], p[2]))
                classes.setdefault(p[1], []).append('    public static int %s = 0x%08x;\n' % (p[2], v or 0))
        sty = []
        for name, rids, idx in arrays:
            slots = []
            for i, field in sorted(idx.items()):
                attr = field[len(name) + 1:]
                if attr.startswith('android_'):
                    v = rids[i] if i < len(rids) and rids[i] else fw.get(attr[8:])
                else:
                    v = byname.get(('attr', attr))
                if v is None:
                    absent.add('attr/' + attr)
                slots.append((v or 0, field))
            slots.sort(key=lambda s: s[0] & 0xffffffff)  # obtainStyledAttributes wants ascending ids
            sty.append('    public static int[] %s = { %s };\n' % (name, ', '.join('0x%08x' % s[0] for s in slots)))
            sty += ['    public static int %s = %d;\n' % (f, i) for i, (_, f) in enumerate(slots)]
        if sty:
            classes['styleable'] = sty
        path = os.path.join(outdir, *pkg.split('.'), 'R.java')
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, 'w', encoding='utf-8') as f:
            f.write('/* Generated by tools/build_resources.py from %s R.txt. */\npackage %s;\n\n'
                    'public final class R {\n  private R() {}\n' % (os.path.basename(aar), pkg))
            for typ in sorted(classes):
                f.write('  public static final class %s {\n    private %s() {}\n' % (typ, typ))
                f.writelines(classes[typ])
                f.write('  }\n')
            f.write('}\n')
        count += 1
    print('library R classes: %d written to %s%s' % (count, outdir, '; %d R.txt entries have no resource (id 0)'
                                                      % len(absent) if absent else ''))


# ---------------------------------------------------------------- features: references to the base
def qualify_base_refs(merged, own, base):
    """A feature's res may name base resources and attrs as if they were its own (@color/white,
    app:layout_constraintTop_toTopOf, style parents and items): aapt1 resolves those only in the
    package being built, so each one that the feature lacks and the base has is written in the
    base's qualified form (@com.lanlatix.weparty:color/white, a namespace of the base package)."""
    own = {(t, norm(n)) for t, n in own}
    base_names = {(t, norm(n)): n for t, n in base}

    def is_base(t, n):
        return (t, norm(n)) not in own and (t, norm(n)) in base_names

    def ref(m):
        at, t, n = m.group(1), m.group(2), m.group(3)
        if at == '?' and t is None:
            t = 'attr'
        return '%s%s:%s/%s' % (at, APP_PACKAGE, t, n) if is_base(t, n) else m.group(0)

    count = 0
    for path in glob.glob(os.path.join(merged, '*', '*.xml')):
        text = open(path, encoding='utf-8').read()
        new = re.sub(r'(?<![\w.])([@?])(?!android:|\+|\*)(?:(\w+)/)?([\w.]+)(?=["<\s])', ref, text)
        auto = re.findall(r'xmlns:([\w-]+)="%s"' % re.escape(AUTO), new)
        if auto:
            new, n = re.subn(r'(\s)(%s):(\w+)(\s*=)' % '|'.join(auto),
                             lambda m: '%swpbase:%s%s' % (m.group(1), m.group(3), m.group(4))
                             if is_base('attr', m.group(3)) else m.group(0), new)
            if n and 'xmlns:wpbase=' not in new:
                new = re.sub(r'(xmlns:[\w-]+="[^"]*")', r'\1 xmlns:wpbase="%s"' % BASE_NS, new, count=1)
        if os.path.basename(os.path.dirname(path)).startswith('values'):
            new = re.sub(r'(<item\s+name=")([\w.]+)(")', lambda m: '%s%s:%s%s' % (
                m.group(1), APP_PACKAGE, m.group(2), m.group(3)) if is_base('attr', m.group(2)) else m.group(0), new)
            new = re.sub(r'(<style\s[^>]*parent=")([\w.]+)(")', lambda m: '%s@%s:style/%s%s' % (
                m.group(1), APP_PACKAGE, m.group(2), m.group(3)) if is_base('style', m.group(2)) else m.group(0), new)
        if new != text:
            count += 1
            open(path, 'w', encoding='utf-8').write(new)
    return count


# ---------------------------------------------------------------- R classes the sources need
def source_r_fields(packages, roots=SOURCE_ROOTS):
    """-> {pkg: {(type, field)}}: the fields the sources reference through pkg.R (an import of pkg.R,
    optionally aliased, an import of pkg.R.<type>, a fully qualified pkg.R.<type>.<field>, or a plain R
    in a file of package pkg that imports no other R)."""
    out = {p: set() for p in packages}
    fq = re.compile(r'\b(%s)\.R\.(\w+)\.(\w+)' % '|'.join(re.escape(p) for p in packages))
    for root in roots:
        for path in glob.glob(os.path.join(root, '**', '*.kt'), recursive=True) + \
                glob.glob(os.path.join(root, '**', '*.java'), recursive=True):
            s = open(path, encoding='utf-8', errors='replace').read()
            if 'R.' not in s:
                continue
            for m in fq.finditer(s):
                out[m.group(1)].add((m.group(2), m.group(3)))
            m = re.search(r'^\s*package\s+([\w.]+)', s, re.M)
            own = m.group(1) if m else ''
            names, types = {}, {}   # alias -> pkg; alias -> (pkg, type)
            imports_r = False
            for m in re.finditer(r'^\s*import\s+([\w.]+)\.R(?:\.(\w+))?(?:\s+as\s+(\w+))?\s*;?\s*$', s, re.M):
                imports_r = imports_r or not m.group(2)
                if m.group(1) in out:
                    if m.group(2):
                        types[m.group(3) or m.group(2)] = (m.group(1), m.group(2))
                    else:
                        names[m.group(3) or 'R'] = m.group(1)
            if own in out and not imports_r:
                names['R'] = own
            body = re.sub(r'^\s*import\s.*$', '', s, flags=re.M)
            for alias, pkg in names.items():
                for m in re.finditer(r'(?<![\w.])%s\.(\w+)\.(\w+)' % re.escape(alias), body):
                    out[pkg].add((m.group(1), m.group(2)))
            for alias, (pkg, typ) in types.items():
                for m in re.finditer(r'(?<![\w.])%s\.(\w+)' % re.escape(alias), body):
                    out[pkg].add((typ, m.group(1)))
    return out


def merged_styleables(merged):
    """-> {name: [attr names]} of the declare-styleables in the merged values (default config)."""
    out = {}
    for f in glob.glob(os.path.join(merged, 'values', '*.xml')):
        for el in ET.parse(f).getroot():
            if el.tag == 'declare-styleable':
                out[el.get('name')] = [a.get('name') for a in el if a.tag == 'attr']
    return out


def styleable_slots(merged, byname, fw):
    """-> {styleable: [(attr id, attr name)] in ascending id order} for the merged values' styleables whose
    attrs all have an id (framework attrs from fw, the others from byname)."""
    out = {}
    for name, attrs in merged_styleables(merged).items():
        ids = [fw.get(a[8:]) if a.startswith('android:') else byname.get(('attr', norm(a))) for a in attrs]
        if None not in ids:
            out[norm(name)] = sorted(zip(ids, attrs))  # obtainStyledAttributes wants ascending ids
    return out


def write_r_java(path, pkg, classes, what):
    """Writes R.java of pkg with classes {type: [field lines]}."""
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w', encoding='utf-8') as f:
        f.write('/* Generated by tools/build_resources.py: %s. */\n'
                'package %s;\n\npublic final class R {\n  private R() {}\n' % (what, pkg))
        for typ in sorted(classes):
            f.write('  public static final class %s {\n    private %s() {}\n' % (typ, typ))
            f.writelines(classes[typ])
            f.write('  }\n')
        f.write('}\n')


def write_r(path, pkg, final, merged, what):
    """A generated feature's R.java: all its resources, styleables from its merged values."""
    byname = {(t, norm(n)): v for (t, n), v in final.items()}
    classes = {}
    for (typ, field), v in sorted(byname.items()):
        classes.setdefault(typ, []).append('    public static int %s = 0x%08x;\n' % (field, v))
    for name, slots in sorted(styleable_slots(merged, byname, dict(FW_EXTRA, **framework_attrs())).items()):
        lines = classes.setdefault('styleable', [])
        lines.append('    public static int[] %s = { %s };\n' % (name, ', '.join('0x%08x' % v for v, _ in slots)))
        lines += ['    public static int %s_%s = %d;\n' % (name, norm(a), i) for i, (_, a) in enumerate(slots)]
    write_r_java(path, pkg, classes, what)


def write_source_rs(final, merged, outdir, fw, committed_pkgs):
    """R classes of SOURCE_R_PACKAGES: the referenced fields that have a resource, with final ids."""
    byname = {(t, norm(n)): v for (t, n), v in final.items()}
    sty_ids = styleable_slots(merged, byname, dict(FW_EXTRA, **fw))
    absent = []
    for pkg, fields in sorted(source_r_fields(SOURCE_R_PACKAGES).items()):
        if pkg in committed_pkgs:
            die('%s has a committed R.java now: take it out of SOURCE_R_PACKAGES' % pkg)
        classes = {}
        for typ, field in sorted(fields):
            line = None
            if typ != 'styleable':
                v = byname.get((typ, field))
                if v is not None:
                    line = '    public static int %s = 0x%08x;\n' % (field, v)
            elif field in sty_ids:
                line = '    public static int[] %s = { %s };\n' % (field, ', '.join('0x%08x' % v for v, _ in sty_ids[field]))
            else:
                for name, slots in sty_ids.items():
                    idx = [i for i, (_, a) in enumerate(slots) if field == '%s_%s' % (name, norm(a))]
                    if field.startswith(name + '_') and idx:
                        line = '    public static int %s = %d;\n' % (field, idx[0])
                        break
            if line is None:
                absent.append('%s.R.%s.%s' % (pkg, typ, field))
            else:
                classes.setdefault(typ, []).append(line)
        write_r_java(os.path.join(outdir, *pkg.split('.'), 'R.java'), pkg, classes,
                     'the fields the sources use, final ids from base.apk')
    if absent:
        warn('fields the sources use that no resource in src/main/res backs (left out of their R): ' + ', '.join(absent))
    print('source R classes: %d written (%s)' % (len(SOURCE_R_PACKAGES), ', '.join(SOURCE_R_PACKAGES)))


# ---------------------------------------------------------------- main
def stamp(paths, extra=''):
    h = hashlib.sha1((open(__file__, 'rb').read().decode('utf-8') + extra).encode())
    for p in paths:
        for root, dirs, files in sorted(os.walk(p)) if os.path.isdir(p) else [('', [], [p])]:
            dirs.sort()
            for f in sorted(files):
                fp = os.path.join(root, f)
                if os.path.isfile(fp):
                    st = os.stat(fp)
                    h.update(('%s %d %d\n' % (fp, st.st_size, st.st_mtime_ns)).encode())
    return h.hexdigest()


def up_to_date(stampfile, digest, outputs):
    return (os.path.exists(stampfile) and open(stampfile).read() == digest
            and all(os.path.exists(o) for o in outputs))


def main():
    ap = argparse.ArgumentParser(description=__doc__, formatter_class=argparse.RawDescriptionHelpFormatter)
    ap.add_argument('--manifest', default='src/main/AndroidManifest.xml')
    ap.add_argument('--assets', default='src/main/assets')
    ap.add_argument('--res', default='src/main/res')
    ap.add_argument('--features', default='src/main/features', help='holds <module>/res')
    ap.add_argument('--build-dir', default='target', help="Maven's project.build.directory (holds aars/)")
    ap.add_argument('--force', action='store_true', help='rebuild even if inputs are unchanged')
    a = ap.parse_args()
    if not os.path.isdir('src/main/java'):
        die('run from the project root (no src/main/java here)')
    if not os.path.isfile(a.manifest):
        die('manifest %s not found' % a.manifest)
    if not os.path.isfile(FW) or not shutil.which('aapt'):
        die('needs Debian aapt and %s: apt-get install -y aapt android-framework-res' % FW)
    rfiles = sorted(glob.glob('src/main/java/**/R.java', recursive=True))
    base_ids, feats, committed_pkgs = committed_rs()
    T = a.build_dir
    aars = glob.glob(os.path.join(T, 'aars', '*.aar'))

    def rtxt_size(aar):  # dependencies first: an AAR's R.txt holds at least its own resources
        with zipfile.ZipFile(aar) as z:
            return len(z.read('R.txt')) if 'R.txt' in z.namelist() else 0
    aars.sort(key=lambda p: (rtxt_size(p), os.path.basename(p)))

    resdir, apk, gen = os.path.join(T, 'res'), os.path.join(T, 'res', 'base.apk'), os.path.join(T, 'res', 'gen')
    rdir = os.path.join(T, 'generated-sources', 'r')
    cfg = os.path.join(T, 'test-classes', 'com', 'android', 'tools', 'test_config.properties')
    base_link = os.path.join(resdir, 'base-link.apk')
    digest = stamp(aars + [a.manifest, a.res, a.assets] + rfiles, ' '.join(aars) + repr(sorted(
        (p, sorted(f)) for p, f in source_r_fields(SOURCE_R_PACKAGES).items())))
    stampfile = os.path.join(resdir, 'base.stamp')
    if a.force or not up_to_date(stampfile, digest, [apk, rdir, cfg, base_link]):
        if os.path.exists(stampfile):
            os.remove(stampfile)
        os.makedirs(resdir, exist_ok=True)
        fw, dropped = framework_attrs(), set()
        merged = os.path.join(resdir, 'merged')
        exist = merge(aars + [a.res], merged, sorted(f for t, f in base_ids if t == 'id'), fw, dropped)
        # the manifest as aapt1 takes it (also what Robolectric reads)
        manifest = os.path.abspath(os.path.join(resdir, 'AndroidManifest.xml'))
        text = drop_unknown_attrs(open(a.manifest, encoding='utf-8').read(), fw, dropped)
        if not re.search(r'<manifest\b[^>]*\spackage=', text):
            text = re.sub(r'<manifest\b', '<manifest package="%s"' % APP_PACKAGE, text, count=1)
        open(manifest, 'w', encoding='utf-8').write(text)
        if dropped:
            warn('dropped android: attributes unknown to API-29 framework-res: ' + ', '.join(sorted(dropped)))
        final = link(manifest, merged, apk, gen, base_ids, exist, 0x7f, None, 'base.apk', assets=a.assets)
        shutil.copy(apk, base_link)  # what the features link against
        rewrite_apk(base_link, {}, BASE_LINK_PID, APP_PACKAGE)
        write_library_rs(aars, final, committed_pkgs, rdir, fw)
        write_source_rs(final, merged, rdir, fw, committed_pkgs)
        os.makedirs(os.path.dirname(cfg), exist_ok=True)
        with open(cfg, 'w') as f:
            f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                    % (manifest, os.path.abspath(apk), APP_PACKAGE))
        open(stampfile, 'w').write(digest)
    else:
        print('base resources up to date')

    base_exist = None
    for pkg, pid in GENERATED_FEATURE_RS.items():
        if pkg in committed_pkgs:
            die('%s has a committed R.java now: take it out of GENERATED_FEATURE_RS' % pkg)
        feats[pkg] = (pid, {})
    modules = {pkg.rsplit('.', 1)[1]: pkg for pkg in feats}
    for m in sorted(os.listdir(a.features)) if os.path.isdir(a.features) else []:
        if m not in modules and os.path.isdir(os.path.join(a.features, m, 'res')):
            die('feature %s has resources but no committed R.java with its package id' % m)
    for old in glob.glob(os.path.join(resdir, 'features', '*.apk')):  # features whose res went away
        if not os.path.isdir(os.path.join(a.features, os.path.basename(old)[:-4], 'res')):
            os.remove(old)
    for pkg, (pid, ids) in sorted(feats.items()):
        module = pkg.rsplit('.', 1)[1]
        fres = os.path.join(a.features, module, 'res')
        if not os.path.isdir(fres):
            continue
        fdir = os.path.join(resdir, 'features', module)
        fapk = os.path.join(resdir, 'features', module + '.apk')
        rfile = os.path.join('src/main/java', *pkg.split('.'), 'R.java')
        digest = stamp([fres, rfile, apk], pkg)
        fstamp = os.path.join(fdir, 'stamp')
        rgen = os.path.join(rdir, *pkg.split('.'), 'R.java') if pkg in GENERATED_FEATURE_RS else fapk
        if not a.force and up_to_date(fstamp, digest, [fapk, rgen]):
            print('%s.apk up to date' % module)
            continue
        os.makedirs(fdir, exist_ok=True)
        if os.path.exists(fstamp):
            os.remove(fstamp)
        fman = os.path.join(fdir, 'AndroidManifest.xml')
        with open(fman, 'w') as f:
            f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="%s" split="%s">\n'
                    '  <application android:hasCode="false"/>\n</manifest>\n' % (pkg, module))
        merged, dropped = os.path.join(fdir, 'merged'), set()
        exist = merge([fres], merged, sorted(f for t, f in ids if t == 'id'), framework_attrs(), dropped)
        if dropped:
            warn('%s: dropped android: attributes unknown to API-29 framework-res: %s' % (module, ', '.join(sorted(dropped))))
        if base_exist is None:
            base_exist = set(dump_ids(apk))
        qualify_base_refs(merged, exist, base_exist)
        final = link(fman, merged, fapk, None, ids, exist, pid, pkg, module + '.apk', base_link)
        if pkg in GENERATED_FEATURE_RS:
            write_r(rgen, pkg, final, merged, 'every resource of the feature, final ids from %s.apk' % module)
        open(fstamp, 'w').write(digest)


if __name__ == '__main__':
    main()
