#!/bin/bash
# Builds each native stand-in, stubs/native/<lib>/<name>.c, into target/native/lib<name>.so (on java.library.path for the
# test runs). Usage: native.sh <java.home>
set -euo pipefail
cd "$(dirname "$0")/.."
JH="$1"
mkdir -p target/native
for c in stubs/native/*/*.c; do
  gcc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" -o "target/native/lib$(basename "$c" .c).so" "$c" -lcrypto
done
