#!/usr/bin/env bash
# Used by android-deps/pom.xml (process-resources), after maven-dependency-plugin copied every AAR
# to $1 as <groupId>.<artifactId>-<version>.aar.
#   - unzips each AAR to $1/<same name without .aar>/ (res/, AndroidManifest.xml, classes.jar ...)
#   - fixes the one res construct Debian's aapt v1 rejects
#   - merges classes.jar + libs/*.jar of all AARs into $2 (= android-deps/target/classes, packaged as a jar)
# usage: aar-unpack.sh AAR_DIR CLASSES_DIR
set -euo pipefail
AAR_DIR="$1"; CLASSES_DIR="$2"
mkdir -p "$CLASSES_DIR"
shopt -s nullglob
n=0
for a in "$AAR_DIR"/*.aar; do
  d="${a%.aar}"
  if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$a" -d "$d"
    # aapt v1 rejects a format on framework attrs re-declared in a styleable (aapt2 accepts it)
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
        -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g'
    fi
  fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    # keep META-INF/*.kotlin_module (Kotlin needs them for top-level functions); drop manifests/signatures
    unzip -q -o "$j" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' -d "$CLASSES_DIR" 2>/dev/null || true
  done
  n=$((n+1))
done
echo "[aar-unpack] merged $n AARs into $CLASSES_DIR" >&2
