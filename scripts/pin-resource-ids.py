#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: pins each id, string and xml resource that src/main/res defines and
the first commit's R$id.java, R$string.java, R$xml.java list to the value they give. Run it after adding such a
resource. (The anim literals of MapCloseListener, type 0x01, can't be pinned: aapt gives type 0x01 to attr.)"""
import glob, os, re
os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
JAVA = 'src/main/java/sam/myanycar/samsungFire/'
RES = 'src/main/res/'

def listed(kind):
    text = open(JAVA + 'R$' + kind + '.java', encoding='utf-8').read()
    return dict(re.findall(r'int (\w+) = (0x[0-9a-f]+);', text))

defined = {'id': set(), 'string': set(), 'xml': set()}
for f in glob.glob(RES + '**/*.xml', recursive=True):
    if f.endswith('public.xml'):
        continue
    text = open(f, encoding='utf-8').read()
    defined['id'].update(re.findall(r'@\+id/(\w+)', text))
    defined['string'].update(re.findall(r'<string name="(\w+)"', text))
    if '/xml/' in f:
        defined['xml'].add(os.path.splitext(os.path.basename(f))[0])
lines = ['<?xml version="1.0" encoding="utf-8"?>', '<!-- Written by scripts/pin-resource-ids.py -->', '<resources>']
for kind in ('id', 'string', 'xml'):
    ids = listed(kind)
    for name in sorted(defined[kind] & ids.keys()):
        if kind == 'id':  # aapt wants an id declared in values/ before it is made public
            lines.append(f'    <item type="id" name="{name}" />')
        lines.append(f'    <public type="{kind}" name="{name}" id="{ids[name]}" />')
lines.append('</resources>')
open(RES + 'values/public.xml', 'w', encoding='utf-8').write('\n'.join(lines) + '\n')
