#!/usr/bin/env bash
# Used by app/pom.xml (generate-sources), after android-deps unpacked the AARs into $AAR_DIR/*/.
#  1. runs Debian's aapt over app res + every AAR's res -> R.java for the app package, the extra
#     packages (library modules the code imports) and every AAR's package, plus a binary resource apk
#  2. merges the test-scope AARs' classes (androidx.test:monitor ...) into target/test-classes
#  3. writes com/android/tools/test_config.properties (Robolectric's build-system API) to target/test-classes
set -euo pipefail
: "${BASEDIR:?}" "${BUILD_DIR:?}" "${AAR_DIR:?}" "${TEST_CLASSES_DIR:?}" "${APP_PACKAGE:?}"
EXTRA_PACKAGES="${EXTRA_PACKAGES:-}"
APP_RES="${APP_RES:-$BASEDIR/src/main/res}"
TEST_AAR_DIR="${TEST_AAR_DIR:-}"
FW=/usr/share/android-framework-res/framework-res.apk

bash "$BASEDIR/tools/ensure-aapt.sh"
# ObjectBox's processor writes/reads its model (UIDs) here; the JSON belongs in git
mkdir -p "$BASEDIR/objectbox-models"

GEN="$BUILD_DIR/generated-sources/r"
OUT="$BUILD_DIR/android"
rm -rf "$GEN" "$OUT"; mkdir -p "$GEN" "$OUT" "$TEST_CLASSES_DIR"
shopt -s nullglob

res_args=(); assets_args=(); pkgs=()
[ -d "$APP_RES" ] && res_args+=(-S "$APP_RES")            # first -S wins over later ones
[ -d "$BASEDIR/src/main/assets" ] && assets_args+=(-A "$BASEDIR/src/main/assets")
for d in "$AAR_DIR"/*/; do
  d="${d%/}"
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -d "$d/assets" ] && [ -n "$(ls -A "$d/assets")" ]; then assets_args+=(-A "$d/assets"); fi
done
[ ${#pkgs[@]} -gt 0 ] || { echo "[android-prep] no unpacked AARs in $AAR_DIR (build android-deps first: run mvn from the root)" >&2; exit 1; }

extra="$EXTRA_PACKAGES"
for p in "${pkgs[@]}"; do
  [ "$p" = "$APP_PACKAGE" ] && continue
  case ":$extra:" in *":$p:"*) ;; *) extra="${extra:+$extra:}$p";; esac
done

# aapt v1 cannot merge library manifests: the app's manifest is used as the merged one
cp "$BASEDIR/src/main/AndroidManifest.xml" "$OUT/AndroidManifest.xml"

aapt package -f -m --auto-add-overlay \
  -M "$OUT/AndroidManifest.xml" -I "$FW" \
  "${res_args[@]}" "${assets_args[@]}" \
  --extra-packages "$extra" \
  -J "$GEN" -F "$OUT/resources.ap_" \
  2> "$OUT/aapt.log" || { cat "$OUT/aapt.log" >&2; echo "[android-prep] aapt failed" >&2; exit 1; }

# test-scope AARs: classes onto the test class path
if [ -n "$TEST_AAR_DIR" ]; then
  for a in "$TEST_AAR_DIR"/*.aar; do
    d="${a%.aar}"; rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$a" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' -d "$TEST_CLASSES_DIR" 2>/dev/null || true
    done
  done
fi

mkdir -p "$TEST_CLASSES_DIR/com/android/tools"
cat > "$TEST_CLASSES_DIR/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$OUT/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PACKAGE
PROPS
echo "[android-prep] R.java for $(( $(echo "$extra" | tr ':' '\n' | wc -l) + 1 )) packages; resource apk $OUT/resources.ap_" >&2
