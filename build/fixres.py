"""Rewrites an unpacked AAR's resources for Debian's aapt and its API 29 framework-res.apk.

Only what that aapt cannot read is changed: <id name=".."/> tags, attributes and colours that
API 29 lacks (android:lStar, @android:color/system_*), <macro>s (their values put in their place), percentage dimens, duplicate
format= on framework attributes, ids named before the layout declares them, and resource folders for API 31 and later.
"""
import os, re, shutil, sys

res = sys.argv[1]
macros = {}
for folder in os.listdir(res):
    for name in os.listdir(os.path.join(res, folder)):
        if name.endswith('.xml'):
            text = open(os.path.join(res, folder, name), encoding='utf-8').read()
            macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
for folder in os.listdir(res):
    m = re.search(r'-v(\d+)', folder)
    if m and int(m.group(1)) >= 31:
        shutil.rmtree(os.path.join(res, folder))
        continue
    for name in os.listdir(os.path.join(res, folder)):
        path = os.path.join(res, folder, name)
        if not name.endswith('.xml'):
            continue
        text = open(path, encoding='utf-8').read()
        new = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        new = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', new)
        new = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', '', new)
        new = re.sub(r'\s*android:lStar="[^"]*"', '', new)
        for _ in range(3):
            new = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], new)
        new = re.sub(r'\s*<macro\b[^>]*>.*?</macro>', '', new, flags=re.S)
        new = re.sub(r'<dimen name="([^"]+)">([-\d.]+%)</dimen>', r'<item name="\1" type="dimen">\2</item>', new)
        new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', new)
        new = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', new)
        if folder.startswith('layout'):
            new = new.replace('="@id/', '="@+id/')
        new = re.sub(r'@android:color/system_\w+', '#ff808080', new)
        if new != text:
            open(path, 'w', encoding='utf-8').write(new)
