#!/usr/bin/env bash
# Helper for development: javac-checks the given Java files against the libraries, the unpacked
# AARs, R, stubs/java and (on demand) the other Java sources of src/main/java. Prints the errors
# that fall in the given files only. Run `mvn -B -o -q generate-sources` once first.
cd "$(dirname "$0")/.."
[ -f target/cp.txt ] || mvn -B -o -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null
out=$(mktemp -d)
javac -nowarn -Xmaxerrs 100000 -proc:none -implicit:none -d "$out" \
  -cp "$(cat target/cp.txt):target/classes" \
  -sourcepath "src/main/java:stubs/java:target/generated-sources/r" "$@" 2>&1 > /dev/null |
  python3 -c '
import sys,re
files=set(sys.argv[1:]); keep=False
for line in sys.stdin:
    m=re.match(r"^(\S+\.java):\d+: error", line)
    if m: keep = any(m.group(1).endswith(f) or f.endswith(m.group(1)) for f in files)
    if keep: sys.stdout.write(line)
' "$@"
rm -rf "$out"
