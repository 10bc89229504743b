#!/usr/bin/env python3
"""Finds which left-out files compile as they are: takes every file of left-out.txt (or of the
folders given as arguments) back into the build, compiles, puts the files with errors back on the
list, and repeats until the build compiles. Files marked with '#keep' after their path stay out.
Run by hand: python3 tools/fixpoint.py [src/main/java/some/folder ...]
"""
import re, subprocess, sys

LIST = 'left-out.txt'


def read():
    return [l.rstrip('\n') for l in open(LIST)]


def write(lines):
    open(LIST, 'w').write('\n'.join(lines).rstrip('\n') + '\n')


def main():
    lines = read()
    header = [l for l in lines if l.startswith('#') or not l.strip()]
    files = [l for l in lines if l and not l.startswith('#')]
    prefixes = sys.argv[1:]
    candidates = [f for f in files if '#keep' not in f and (not prefixes or any(f.startswith(p) for p in prefixes))]
    out = [f for f in files if f not in candidates]
    trying = set(candidates)
    for round_ in range(40):
        write(header + sorted(out + [f for f in candidates if f not in trying]))
        run = subprocess.run(['mvn', '-B', '-q', 'compile'], capture_output=True, text=True)
        log = run.stdout + run.stderr
        bad = set()
        for m in re.finditer(r'/app-src/([^:\s]+\.(?:kt|java))', log):
            bad.add('src/main/java/' + m.group(1))
        bad &= trying
        print(f'round {round_}: {len(trying)} tried, {len(bad)} with errors', flush=True)
        if run.returncode == 0:
            break
        if not bad:
            print(log[-3000:])
            sys.exit('build fails outside the tried files')
        trying -= bad
    write(header + sorted(out + [f for f in candidates if f not in trying]))
    print(f'{len(trying)} files came into the build')


main()
