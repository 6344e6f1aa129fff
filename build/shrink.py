#!/usr/bin/env python3
"""Recomputes build/not-yet-built.txt: starts from every first-commit source file and leaves out,
round by round, each file that kotlinc or javac rejects, until `mvn compile` passes.
Run from the project folder: python3 build/shrink.py [-o]   (-o: maven offline)"""
import os, re, shutil, subprocess, sys

LIST = 'build/not-yet-built.txt'
STAGED = os.path.abspath('target/staged-src') + '/'
SRC = 'src/main/java/'
offline = ['-o'] if '-o' in sys.argv else []
out = set()

def source_of(cls):
    parts = cls.split('.')
    for n in range(len(parts), 0, -1):
        for ext in ('.java', '.kt'):
            p = '/'.join(parts[:n]) + ext
            if os.path.exists(SRC + p):
                return p
    return None

for rnd in range(1, 60):
    with open(LIST, 'w') as f:
        f.write(''.join(p + '\n' for p in sorted(out)))
    for d in ('classes', 'kotlin-classes', 'aars/main-x', 'aars/test-x'):  # no class of an earlier round stays
        shutil.rmtree('target/' + d, ignore_errors=True)
    r = subprocess.run(['mvn', '-B'] + offline + ['compile'], capture_output=True, text=True)
    log = r.stdout + r.stderr
    if r.returncode == 0:
        print('compiles; left out:', len(out))
        break
    bad = set()
    for m in re.finditer(r'^\[ERROR\] ' + re.escape(STAGED) + r'(\S+?\.(?:java|kt))[:]', log, re.M):
        bad.add(m.group(1))
    for m in re.finditer(r'^\[ERROR\]\s+class (\S+), unresolved supertypes', log, re.M):
        p = source_of(m.group(1))
        if p: bad.add(p)
    mine = {p for p in bad if os.path.exists(SRC + p)}
    if not mine:
        print('errors outside the first commit\'s files (stubs/ or the build):')
        print('\n'.join(l for l in log.splitlines() if l.startswith('[ERROR]'))[:5000])
        sys.exit(1)
    out |= mine
    print('round', rnd, ': left out', len(mine), 'more, now', len(out), flush=True)
