#!/usr/bin/env python3
"""Generates the view-binding classes that Android's build would make from the layouts.

For each layout in src/main/res/layout*/ and src/main/features/<module>/res/layout*/ it writes
<Name>Binding.java (Name = the layout's file name in CamelCase) into target/generated-sources/bindings,
in the package that the sources import it from (default: <R package>.databinding). A layout whose root
carries tools:viewBindingIgnore="true" is skipped: its binding is a hand-written class in the tree.
The root is the public field rootView; views with an android:id become public final fields; an
<include> with an id becomes the included layout's binding. Ids and layouts are read through the
committed R classes of the layout's module, or through the R that build_resources.py writes for a
feature without one. A binding whose R class or view classes the build leaves
out (not in <build>/src-main or <build>/stubs-main, where Maven syncs the sources it compiles) is left
out too, with a note (also in <build>/generated-sources/bindings-left-out.txt), so that it cannot
break the compile.
"""
import os, re, sys, glob, shutil
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src/main/java')
BUILD = sys.argv[1] if len(sys.argv) > 1 else os.path.join(ROOT, 'target')
OUT = os.path.join(BUILD, 'generated-sources/bindings')
LIB_PREFIXES = ('android.', 'androidx.', 'com.google.android.', 'java.', 'com.scwang.', 'com.qmuiteam.')
A = '{http://schemas.android.com/apk/res/android}'
T = '{http://schemas.android.com/tools}'
VIEW_PKGS = {'View': 'android.view', 'ViewStub': 'android.view', 'SurfaceView': 'android.view', 'TextureView': 'android.view',
             'WebView': 'android.webkit'}


def camel(name, upper):
    parts = [p for p in name.split('_') if p]
    s = ''.join(p[0].upper() + p[1:] for p in parts)
    return s if upper else s[0].lower() + s[1:]


def r_fields():
    """committed R classes and the generated R classes of features without one: package -> {(type, name)}"""
    out = {}
    for path in glob.glob(os.path.join(SRC, '**/R.java'), recursive=True) + GENERATED_RS:
        text = open(path, encoding='utf-8').read()
        pkg = re.search(r'package\s+([\w.]+);', text).group(1)
        fields, typ = set(), None
        for line in text.splitlines():
            m = re.match(r'\s*public static final class (\w+)', line)
            if m:
                typ = m.group(1)
                continue
            m = re.match(r'\s*public static int (\w+)\s*=', line)
            if m and typ:
                fields.add((typ, m.group(1)))
        out[pkg] = fields
    return out


def imported_packages():
    """Binding simple name -> package, from the sources' imports"""
    found = {}
    for path in glob.glob(os.path.join(SRC, '**/*.kt'), recursive=True) + glob.glob(os.path.join(SRC, '**/*.java'), recursive=True):
        for m in re.finditer(r'^import\s+([\w.]+)\.(\w+Binding)\b', open(path, encoding='utf-8', errors='replace').read(), re.M):
            found.setdefault(m.group(2), set()).add(m.group(1))
    return found


# feature R classes that build_resources.py writes (features in its GENERATED_FEATURE_RS)
GENERATED_RS = [p for p in glob.glob(os.path.join(BUILD, 'generated-sources/r/**/R.java'), recursive=True)
                if 'every resource of the feature' in open(p, encoding='utf-8').readline()]


def features_of(rs):
    """modules that have a feature folder"""
    return {os.path.basename(os.path.dirname(d.rstrip('/'))) for d in glob.glob(os.path.join(ROOT, 'src/main/features/*/res/'))}


def view_class(tag):
    if '.' in tag:
        return tag
    if tag in VIEW_PKGS:
        return VIEW_PKGS[tag] + '.' + tag
    return 'android.widget.' + tag


def built_classes():
    """Names of the app classes the build compiles: what Maven synced into <build>/src-main
    (src/main/java less excluded-sources.txt) and <build>/stubs-main. None without those (then
    every class counts as built)."""
    dirs = [os.path.join(BUILD, 'src-main'), os.path.join(BUILD, 'stubs-main')]
    if not os.path.isdir(dirs[0]):
        return None
    out = set()
    for path in GENERATED_RS:
        out.add(re.search(r'package\s+([\w.]+);', open(path, encoding='utf-8').read()).group(1) + '.R')
    for d in dirs:
        for path in glob.glob(os.path.join(d, '**/*.kt'), recursive=True) + glob.glob(os.path.join(d, '**/*.java'), recursive=True):
            text = open(path, encoding='utf-8', errors='replace').read()
            m = re.search(r'^\s*package\s+([\w.]+)', text, re.M)
            pkg = m.group(1) + '.' if m else ''
            out.update(pkg + n for n in re.findall(r'\b(?:class|interface|object)\s+([A-Z]\w*)', text))
    return out


def main():
    shutil.rmtree(OUT, ignore_errors=True)  # no stale class of a layout that went away or became ignored
    built = built_classes()
    rs = r_fields()
    imports = imported_packages()
    layouts = []  # (path, R packages to try)
    base_rs = sorted((p for p in rs if p.split('.')[-1] not in features_of(rs)), key=lambda p: (p != 'com.lanlatix.weparty', p))
    features = {p.rsplit('.', 1)[1]: p for p in rs if p.split('.')[-1] in features_of(rs)}
    for path in glob.glob(os.path.join(ROOT, 'src/main/res/layout*/*.xml')):
        layouts.append((path, base_rs))
    for path in glob.glob(os.path.join(ROOT, 'src/main/features/*/res/layout*/*.xml')):
        module = path.split('/features/')[1].split('/')[0]
        layouts.append((path, [features[module]]))
    seen = {}
    for path, rpkgs in sorted(layouts):
        name = os.path.basename(path)[:-4]
        seen.setdefault(name, (path, rpkgs))
    package_of = {}
    for name in seen:
        cls = camel(name, True) + 'Binding'
        package_of[name] = sorted(imports.get(cls) or {seen[name][1][0] + '.databinding'})[0]
    todo = {}
    for name, (path, rpkgs) in seen.items():
        root = ET.parse(path).getroot()
        if root.get(T + 'viewBindingIgnore') == 'true':
            continue
        views = []
        for el in root.iter():
            vid = el.get(A + 'id')
            if not vid or not vid.startswith('@+id/') and not vid.startswith('@id/'):
                continue
            vid = vid.split('/', 1)[1]
            if el.tag == 'include':
                inc = el.get('layout').split('/', 1)[1]
                views.append((vid, package_of[inc] + '.' + camel(inc, True) + 'Binding', True))
            elif el is root and el.tag != 'merge':  # a root with an id is a field too, as ViewBinding makes it
                views.append((vid, view_class(el.tag), 'root'))
            elif el is not root and el.tag not in ('fragment', 'requestFocus', 'tag'):
                views.append((vid, view_class(el.get('class', el.tag) if el.tag == 'view' else el.tag), False))
        need = {('layout', name)} | {('id', v) for v, _, inc in views if inc != 'root'}
        rpkg = next((p for p in rpkgs if need <= rs[p]), None)
        if rpkg is None:
            sys.exit(f'gen_bindings: no committed R class holds layout {name} and its ids {sorted(need)}')
        cls = camel(name, True) + 'Binding'
        pkgs = imports.get(cls) or {rpkg + '.databinding'}
        merge = root.tag == 'merge'
        root_type = 'android.view.View' if merge else view_class(root.tag)
        todo[name] = (pkgs, cls, rpkg, root_type, merge, views)
    # a binding whose R class or view classes the build leaves out would not compile: leave it out too
    skipped = {}
    while built is not None:
        made = {p + '.' + t[1] for t in todo.values() for p in t[0]}
        for name, (pkgs, cls, rpkg, root_type, merge, views) in list(todo.items()):
            types = [rpkg + '.R', root_type] + [t for _, t, _ in views]
            missing = sorted({t for t in types if not t.startswith(LIB_PREFIXES) and t not in built and t not in made})
            if missing:
                skipped[name] = missing
                del todo[name]
                break
        else:
            break
    for name, (pkgs, cls, rpkg, root_type, merge, views) in todo.items():
        for pkg in sorted(pkgs):
            write(pkg, cls, rpkg, name, root_type, merge, views, pkgs)
    note = os.path.join(BUILD, 'generated-sources', 'bindings-left-out.txt')
    os.makedirs(os.path.dirname(note), exist_ok=True)
    with open(note, 'w') as f:  # also kept in a file: Maven's -q hides what the build prints
        f.writelines('%s: %s\n' % (n, ', '.join(m)) for n, m in sorted(skipped.items()))
    if skipped:
        print('gen_bindings: left out (classes not in this build; list in %s): ' % note + '; '.join(
            '%s (%s)' % (n, ', '.join(m)) for n, m in sorted(skipped.items())), file=sys.stderr)


def write(pkg, cls, rpkg, layout, root_type, merge, views, all_pkgs):
    L = [f'// Generated by tools/gen_bindings.py from layout {layout}. Do not edit.', f'package {pkg};', '',
         'import android.view.LayoutInflater;', 'import android.view.View;', 'import android.view.ViewGroup;',
         'import androidx.viewbinding.ViewBinding;', 'import androidx.viewbinding.ViewBindings;', '',
         f'public final class {cls} implements ViewBinding {{']
    # the root is public as rootView (callers read binding.rootView), unless a child's id takes that name
    rv = 'rootView_' if any(camel(v, False) == 'rootView' for v, _, _ in views) else 'rootView'
    L.append(f'  {"private" if rv != "rootView" else "public"} final {root_type} {rv};')
    for vid, typ, inc in views:
        L.append(f'  public final {typ} {camel(vid, False)};')
    args = ', '.join([f'{root_type} {rv}'] + [f'{t} {camel(v, False)}' for v, t, _ in views])
    L += ['', f'  private {cls}({args}) {{', f'    this.{rv} = {rv};']
    L += [f'    this.{camel(v, False)} = {camel(v, False)};' for v, _, _ in views]
    L += ['  }', '', '  @Override', f'  public {root_type} getRoot() {{', f'    return {rv};', '  }', '']
    if merge:
        L += [f'  public static {cls} inflate(LayoutInflater inflater, ViewGroup parent) {{',
              '    if (parent == null) throw new NullPointerException("parent");',
              f'    inflater.inflate({rpkg}.R.layout.{layout}, parent);', '    return bind(parent);', '  }', '']
    else:
        L += [f'  public static {cls} inflate(LayoutInflater inflater) {{', '    return inflate(inflater, null, false);', '  }', '',
              f'  public static {cls} inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {{',
              f'    View root = inflater.inflate({rpkg}.R.layout.{layout}, parent, false);',
              '    if (attachToParent) parent.addView(root);', '    return bind(root);', '  }', '']
    L += [f'  public static {cls} bind(View bindingRoot) {{']
    for vid, typ, inc in views:
        var = camel(vid, False)
        L.append(f'    View {var}View = ViewBindings.findChildViewById(bindingRoot, {rpkg}.R.id.{vid});')
        L.append(f'    if ({var}View == null) throw new NullPointerException("Missing required view with ID: {vid}");')
        if inc == 'root':
            L[-2:] = [f'    {typ} {var} = ({typ}) bindingRoot;']
        elif inc:
            L.append(f'    {typ} {var} = {typ}.bind({var}View);')
        else:
            L.append(f'    {typ} {var} = ({typ}) {var}View;')
    call = ', '.join([f'({root_type}) bindingRoot'] + [camel(v, False) for v, _, _ in views])
    L += [f'    return new {cls}({call});', '  }', '}', '']
    d = os.path.join(OUT, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, cls + '.java'), 'w').write('\n'.join(L))


if __name__ == '__main__':
    main()
