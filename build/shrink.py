#!/usr/bin/env python3
"""Recomputes build/not-yet-built.txt: starts from every first-commit source file and leaves out,
round by round, each file that kotlinc or javac rejects, until `mvn compile` passes.
Run from the project folder: python3 build/shrink.py [-o] [-k]   (-o: maven offline; -k: start from the list as it is)"""
import os, re, shutil, subprocess, sys

LIST = 'build/not-yet-built.txt'
STAGED = os.path.abspath('target/staged-src') + '/'
SRC = 'src/main/java/'
offline = ['-o'] if '-o' in sys.argv else []
out = {l.strip() for l in open(LIST) if l.strip() and not l.startswith('#')} if '-k' in sys.argv else set()
first = subprocess.run(['git', 'rev-list', '--max-parents=0', 'HEAD'], capture_output=True, text=True).stdout.split()[-1]
ours = {f[len(SRC):] for f in subprocess.run(['git', 'ls-tree', '-r', '--name-only', first, SRC],
                                             capture_output=True, text=True).stdout.split()}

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
    mine = bad & ours
    if bad - ours:
        print('errors in files written since the first commit:', ', '.join(sorted(bad - ours)))
    if not mine or bad - ours:
        print('\n'.join(l for l in log.splitlines() if l.startswith('[ERROR]'))[:5000])
        sys.exit(1)
    out |= mine
    with open('target/shrink-errors.log', 'a') as f:  # why each round's files were left out
        f.write('round %d\n' % rnd + ''.join(l + '\n' for l in log.splitlines() if l.startswith('[ERROR]') or l.startswith('e: ')))
    print('round', rnd, ': left out', len(mine), 'more, now', len(out), flush=True)
