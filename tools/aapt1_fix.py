#!/usr/bin/env python3
"""Rewrites unpacked AAR resource folders so that Debian's aapt (aapt1, API 29) links them.

Usage: aapt1_fix.py FRAMEWORK_RES_APK RES_DIR...
AAPT2-era resources that aapt1 refuses, and what is done with them:
- <id name="x"/> in values            -> <item type="id" name="x"/>
- <macro name="x">v</macro>           -> dropped, every @macro/x replaced by v
- <attr name="android:x" format=".."> -> format dropped, repeated attrs in one styleable removed
- android:x attributes newer than the framework-res given -> removed (styleables, style items, XML attributes)
- folders qualified -v30 and higher   -> deleted
- <dimen>30%</dimen>                  -> <item type="dimen" format="fraction">
- "@id/x" outside values              -> "@+id/x"
"""
import os
import re
import shutil
import subprocess
import sys

framework, dirs = sys.argv[1], sys.argv[2:]
dump = subprocess.run(['aapt', 'dump', 'resources', framework], capture_output=True, text=True).stdout
known = set(re.findall(r'android:attr/([A-Za-z0-9_]+):', dump))


def api_of(folder):
    m = re.search(r'-v(\d+)(?:-|$)', folder)
    return int(m.group(1)) if m else 0


def strip_new_attrs(text):
    text = re.sub(r'\s*<attr name="android:([A-Za-z0-9_]+)"[^>]*/>',
                  lambda m: m.group(0) if m.group(1) in known else '', text)
    text = re.sub(r'\s*<item name="android:([A-Za-z0-9_]+)"[^>]*>[^<]*</item>',
                  lambda m: m.group(0) if m.group(1) in known else '', text)
    text = re.sub(r'\s+android:([A-Za-z0-9_]+)="[^"]*"',
                  lambda m: m.group(0) if m.group(1) in known else '', text)
    return text


def dedupe_styleables(text):
    def one(m):
        seen = set()

        def attr(a):
            name = a.group(1)
            if name in seen:
                return ''
            seen.add(name)
            return a.group(0)
        return re.sub(r'\s*<attr name="([^"]+)"[^>]*?(/>|>.*?</attr>)', attr, m.group(0), flags=re.S)
    text = re.sub(r'<attr\b[^>]*name="android:[^"]+"[^>]*>',
                  lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), text)
    return re.sub(r'<declare-styleable.*?</declare-styleable>', one, text, flags=re.S)


macros = {}
files = []
for top in dirs:
    for sub in sorted(os.listdir(top)):
        path = os.path.join(top, sub)
        if not os.path.isdir(path):
            continue
        if api_of(sub) >= 30:
            shutil.rmtree(path)
            continue
        for name in sorted(os.listdir(path)):
            if name.endswith('.xml'):
                f = os.path.join(path, name)
                text = open(f, encoding='utf-8').read()
                if sub.startswith('values'):
                    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                        macros[m.group(1)] = m.group(2).strip()
                files.append((sub, f, text))

for sub, f, text in files:
    new = text
    if sub.startswith('values'):
        new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', new)
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
        new = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', new)
        new = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                     r'<item type="dimen" name="\1" format="fraction">\2</item>', new)
        new = dedupe_styleables(new)
    else:
        new = new.replace('"@id/', '"@+id/')
    new = re.sub(r'@macro/([A-Za-z0-9_]+)', lambda m: macros.get(m.group(1), m.group(0)), new)
    new = strip_new_attrs(new)
    if new != text:
        open(f, 'w', encoding='utf-8').write(new)
