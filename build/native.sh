#!/bin/bash
# Builds each native stand-in, stubs/native/<lib>/*.c, into target/native/lib<lib>.so (on java.library.path for the
# test runs). Usage: native.sh <java.home>
set -euo pipefail
cd "$(dirname "$0")/.."
JH="$1"
mkdir -p target/native
for d in stubs/native/*/; do
  [ -d "$d" ] || continue
  lib=$(basename "$d")
  gcc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" -o "target/native/lib$lib.so" "$d"*.c
done
