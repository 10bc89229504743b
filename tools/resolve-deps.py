#!/usr/bin/env python3
"""Writes the flat dependency list of pom.xml from tools/deps-roots.txt.

Android POMs name their AAR dependencies without <type>aar</type> and pin versions with ranges
that Maven can't resolve, so Maven's own transitive resolution fails on them. This walks the
Gradle .module files (Android or JVM variant) and, where there is none, the POMs; the highest
version of each artifact wins. Every entry goes into pom.xml between the DEPENDENCIES markers,
with its type and a *:* exclusion. Missing POM and .module files are fetched with mvn.
Run it by hand after changing the roots: python3 tools/resolve-deps.py
"""
import json, os, re, subprocess, sys
import xml.etree.ElementTree as ET
from concurrent.futures import ThreadPoolExecutor

HERE = os.path.dirname(os.path.abspath(__file__))
POM = os.path.join(HERE, '..', 'pom.xml')
REPO = os.path.expanduser('~/.m2/repository')
NS = '{http://maven.apache.org/POM/4.0.0}'
tried = set()


def path(g, a, v, ext):
    return os.path.join(REPO, *g.split('.'), a, v, f'{a}-{v}.{ext}')


def fetch(items):
    todo = [(g, a, v, e) for g, a, v, e in items if not os.path.exists(path(g, a, v, e)) and (g, a, v, e) not in tried]
    tried.update(todo)

    def get(t, *flags):
        g, a, v, e = t
        subprocess.run(['mvn', '-B', '-q', *flags, 'org.apache.maven.plugins:maven-dependency-plugin:3.8.1:get',
                        f'-Dartifact={g}:{a}:{v}:{e}', '-Dtransitive=false'],
                       stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL, cwd='/')
    for ext in ('pom', 'module'):
        with ThreadPoolExecutor(8) as pool:
            list(pool.map(get, [t for t in todo if t[3] == ext]))
    for t in todo:  # parallel downloads into one local repository now and then fail: once more alone
        if t[3] == 'pom' and not os.path.exists(path(*t)):
            get(t, '-U')


def vkey(v):
    parts = re.split(r'[.\-]', v)
    key = []
    for p in parts:
        if p.isdigit():
            key.append((2, int(p), ''))
        else:
            key.append((0 if re.match(r'(alpha|beta|rc|m)\d*', p, re.I) else 1, 0, p))
    return key + [(1, 0, '')]


def clean(v):
    v = (v or '').strip()
    m = re.match(r'^[\[(]([^,\])]*)', v)
    if m:
        v = m.group(1)
    return v


def pom_info(g, a, v, depth=0):
    """(packaging, [(g, a, v)]) from a POM, with properties and the parent's management."""
    f = path(g, a, v, 'pom')
    if not os.path.exists(f):
        fetch([(g, a, v, 'pom')])
    if not os.path.exists(f):
        return None
    root = ET.parse(f).getroot()
    props = {'project.version': v, 'project.groupId': g, 'pom.version': v}
    managed = {}
    parent = root.find(NS + 'parent')
    if parent is not None and depth < 5:
        pg, pa, pv = (parent.findtext(NS + t) for t in ('groupId', 'artifactId', 'version'))
        info = pom_info(pg, pa, pv, depth + 1)
        if info:
            props.update(info[2])
            managed.update(info[3])
        props['project.parent.version'] = pv
    for p in root.findall(NS + 'properties/*'):
        props[p.tag.replace(NS, '')] = (p.text or '').strip()

    def sub(s):
        for _ in range(5):
            s = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s or '')
        return s
    for d in root.findall(f'{NS}dependencyManagement/{NS}dependencies/{NS}dependency'):
        managed[(sub(d.findtext(NS + 'groupId')), sub(d.findtext(NS + 'artifactId')))] = sub(d.findtext(NS + 'version'))
    deps = []
    for d in root.findall(f'{NS}dependencies/{NS}dependency'):
        if d.findtext(NS + 'scope') in ('test', 'provided', 'system') or d.findtext(NS + 'optional') == 'true':
            continue
        dg, da = sub(d.findtext(NS + 'groupId')), sub(d.findtext(NS + 'artifactId'))
        dv = clean(sub(d.findtext(NS + 'version')) or managed.get((dg, da), ''))
        if dv:
            deps.append((dg, da, dv))
    packaging = sub(root.findtext(NS + 'packaging') or 'jar')
    return packaging, deps, props, managed


def module_info(g, a, v):
    """(type, [(g, a, v)]) from a Gradle .module file, following available-at."""
    f = path(g, a, v, 'module')
    if not os.path.exists(f):
        fetch([(g, a, v, 'module')])
    if not os.path.exists(f):
        return None
    mod = json.load(open(f))
    variants = mod.get('variants', [])

    def score(var):
        at = var.get('attributes', {})
        plat = at.get('org.jetbrains.kotlin.platform.type')
        usage = at.get('org.gradle.usage', '')
        if at.get('org.gradle.category', 'library') != 'library' or 'runtime' not in usage:
            return -1
        if 'sources' in var.get('name', '').lower() or at.get('org.gradle.docstype'):
            return -1
        if at.get('org.gradle.jvm.environment') == 'standard-jvm' and plat != 'androidJvm' and any(
                (x.get('attributes', {}).get('org.jetbrains.kotlin.platform.type') == 'androidJvm') for x in variants):
            return 0
        return {'androidJvm': 3, 'jvm': 2, None: 1}.get(plat, -1)
    best = max(variants, key=score, default=None)
    if best is None or score(best) < 0:
        return None
    if 'available-at' in best:
        t = best['available-at']
        return ('redirect', [(t['group'], t['module'], t['version'])])
    deps = []
    for d in best.get('dependencies', []):
        ver = d.get('version', {})
        dv = clean(ver.get('strictly') or ver.get('requires') or ver.get('prefers') or '')
        if dv:
            deps.append((d['group'], d['module'], dv))
    files = [x['name'] for x in best.get('files', [])]
    kind = 'aar' if any(n.endswith('.aar') for n in files) else ('jar' if files else 'pom')
    return kind, deps


def info(g, a, v):
    m = module_info(g, a, v)
    if m:
        return m
    p = pom_info(g, a, v)
    if not p:
        sys.exit(f'not found: {g}:{a}:{v}')
    return p[0] if p[0] in ('aar', 'jar', 'pom') else 'jar', p[1]


def walk(roots, cache):
    selected = {}
    changed = True
    while changed:
        changed = False
        seen = set()
        stack = list(roots)
        while stack:
            batch, stack = stack, []
            fetch([(g, a, selected.get((g, a), v), e) for g, a, v in batch for e in ('module', 'pom')])
            for g, a, v in batch:
                if (g, a) not in selected or vkey(v) > vkey(selected[(g, a)]):
                    selected[(g, a)] = v
                    changed = True
                v = selected[(g, a)]
                if (g, a, v) in seen:
                    continue
                seen.add((g, a, v))
                if (g, a, v) not in cache:
                    cache[(g, a, v)] = info(g, a, v)
                stack.extend(cache[(g, a, v)][1])
    return selected


def main():
    main_roots, test_roots = [], []
    for line in open(os.path.join(HERE, 'deps-roots.txt')):
        line = line.split('#')[0].strip()
        if line:
            g, a, v, *scope = line.split(':')
            (test_roots if scope == ['test'] else main_roots).append((g, a, v))
    cache = {}
    main_set = walk(main_roots, cache)
    selected = walk(main_roots + test_roots, cache)
    out = []
    for (g, a), v in sorted(selected.items()):
        kind, deps = cache[(g, a, v)]
        if kind in ('redirect', 'pom'):
            continue
        scope = '' if (g, a) in main_set else '\n      <scope>test</scope>'
        typ = '\n      <type>aar</type>' if kind == 'aar' else ''
        out.append(f'''    <dependency>
      <groupId>{g}</groupId>
      <artifactId>{a}</artifactId>
      <version>{v}</version>{typ}{scope}
      <exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>
    </dependency>''')
    text = open(POM).read()
    text = re.sub(r'<!-- DEPENDENCIES -->.*?<!-- /DEPENDENCIES -->',
                  lambda m: '<!-- DEPENDENCIES -->\n' + '\n'.join(out) + '\n    <!-- /DEPENDENCIES -->', text, flags=re.S)
    open(POM, 'w').write(text)
    print(f'{len(out)} dependencies written')


main()
