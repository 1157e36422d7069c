#!/usr/bin/env bash
# Copies the parts of src/main/java that the build compiles so far (one path a line in the list,
# relative to src/main/java; '#' starts a comment) into the staged source root.
# usage: stage-sources.sh SRC_ROOT LIST OUT
set -euo pipefail
SRC="$1"; LIST="$2"; OUT="$3"
rm -rf "$OUT"; mkdir -p "$OUT"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$LIST" | while read -r p; do
  [ -n "$p" ] || continue
  (cd "$SRC" && cp -r --parents "$p" "$OUT/")
done
