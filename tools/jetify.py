#!/usr/bin/env python3
"""Rewrites the support-library class names in a jar's classes to their androidx names (what
Android's Jetifier does for SmartRefreshLayout 2.1.0, whose classes still name android.support.*).
usage: jetify.py DIR   (the .class files under DIR are rewritten in place)"""
import struct, sys, os
MAP = [
    ('android/support/annotation/', 'androidx/annotation/'),
    ('android/support/v4/view/NestedScrollingParentHelper', 'androidx/core/view/NestedScrollingParentHelper'),
    ('android/support/v4/view/NestedScrollingParent', 'androidx/core/view/NestedScrollingParent'),
    ('android/support/v4/view/NestedScrollingChildHelper', 'androidx/core/view/NestedScrollingChildHelper'),
    ('android/support/v4/view/NestedScrollingChild', 'androidx/core/view/NestedScrollingChild'),
    ('android/support/v4/view/ViewCompat', 'androidx/core/view/ViewCompat'),
    ('android/support/v4/view/ScrollingView', 'androidx/core/view/ScrollingView'),
    ('android/support/v4/view/ViewPager', 'androidx/viewpager/widget/ViewPager'),
    ('android/support/v4/widget/NestedScrollView', 'androidx/core/widget/NestedScrollView'),
    ('android/support/v4/content/ContextCompat', 'androidx/core/content/ContextCompat'),
    ('android/support/v4/app/FragmentActivity', 'androidx/fragment/app/FragmentActivity'),
    ('android/support/v4/app/FragmentManager', 'androidx/fragment/app/FragmentManager'),
    ('android/support/v4/app/Fragment', 'androidx/fragment/app/Fragment'),
    ('android/support/v7/widget/RecyclerView', 'androidx/recyclerview/widget/RecyclerView'),
    ('android/support/design/widget/AppBarLayout', 'com/google/android/material/appbar/AppBarLayout'),
    ('android/support/design/widget/CoordinatorLayout', 'androidx/coordinatorlayout/widget/CoordinatorLayout'),
]
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}

def rewrite(data):
    if data[:4] != b'\xca\xfe\xba\xbe':
        return data
    count = struct.unpack('>H', data[8:10])[0]
    out = bytearray(data[:10]); i = 10; n = 1; changed = False
    while n < count:
        tag = data[i]
        if tag == 1:
            length = struct.unpack('>H', data[i + 1:i + 3])[0]
            s = data[i + 3:i + 3 + length].decode('utf-8', 'surrogatepass')
            t = s
            for a, b in MAP:
                t = t.replace(a, b)
            if t != s:
                changed = True
            raw = t.encode('utf-8', 'surrogatepass')
            out += bytes([1]) + struct.pack('>H', len(raw)) + raw
            i += 3 + length
        else:
            size = SIZES[tag]
            out += data[i:i + 1 + size]
            i += 1 + size
            if tag in (5, 6):
                n += 1
        n += 1
    out += data[i:]
    return bytes(out) if changed else data

for root, _, names in os.walk(sys.argv[1]):
    for name in names:
        if name.endswith('.class'):
            p = os.path.join(root, name)
            d = open(p, 'rb').read(); r = rewrite(d)
            if r is not d:
                open(p, 'wb').write(r)
