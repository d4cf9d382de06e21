"""Puts android:lStar back into the ColorStateListItem styleable of every generated R.java.

fixres.py has to drop that attribute for Debian's aapt (its framework-res.apk, API 29, lacks
it), but core's ColorStateList inflater reads R.styleable.ColorStateListItem_android_lStar: the
attribute's id (API 31's android.R.attr.lStar) is put back in its sorted place and the offsets of
the entries after it move up by one.
"""
import os, re, sys

LSTAR = 0x01010647
NAME = 'ColorStateListItem'
for folder, _, files in os.walk(sys.argv[1]):
    for name in files:
        if name != 'R.java':
            continue
        path = os.path.join(folder, name)
        text = open(path, encoding='utf-8').read()
        m = re.search(r'(public static final int\[\] %s = \{)([^}]*)(\};)' % NAME, text)
        if not m or '_android_lStar' in text:
            continue
        ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(2))]
        pos = sum(1 for i in ids if i < LSTAR)
        ids.insert(pos, LSTAR)
        text = text[:m.start(2)] + '\n            ' + ', '.join('0x%08x' % i for i in ids) + '\n        ' + text[m.end(2):]
        text = re.sub(r'(public static final int %s_(\w+) = )(\d+);' % NAME,
                      lambda k: k.group(1) + str(int(k.group(3)) + (int(k.group(3)) >= pos)) + ';', text)
        text = text.replace('public static final int %s_android_alpha' % NAME,
                            'public static final int %s_android_lStar = %d;\n        public static final int %s_android_alpha' % (NAME, pos, NAME), 1)
        open(path, 'w', encoding='utf-8').write(text)
