#!/usr/bin/env bash
# Link app + AAR resources with Debian's aapt (v1) and write what Robolectric needs.
# In:  BASEDIR, BUILD, R_PACKAGE (env); $BUILD/aar/main/<artifact>/{res,AndroidManifest.xml,R.txt}
# Out: $BUILD/generated-sources/aapt/**/R.java    (app R in $R_PACKAGE + one R per library package)
#      $BUILD/aapt/resources.ap_                   (binary resources for Robolectric)
#      $BUILD/generated-test-resources/aapt/com/android/tools/test_config.properties
set -euo pipefail
FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
OUT=$BUILD/aapt
GEN=$BUILD/generated-sources/aapt
CFG=$BUILD/generated-test-resources/aapt/com/android/tools
rm -rf "$OUT" "$GEN"; mkdir -p "$OUT/res" "$GEN" "$CFG"

args=(-S "$BASEDIR/src/main/res")
pkgs=()
for d in "$BUILD"/aar/main/*/; do
  name=$(basename "$d")
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$OUT/res/$name"
    args+=(-S "$OUT/res/$name")
  fi
  if [ -s "$d/R.txt" ] || [ -d "$OUT/res/$name" ]; then pkgs+=("$pkg"); fi
done

# aapt v1 + API 29 framework-res know nothing newer than Android 10: drop what they cannot link.
"$BASEDIR/tools/sanitize-res.sh" "$OUT/res"

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -v "^$R_PACKAGE\$" | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASEDIR/src/main/AndroidManifest.xml" "${args[@]}" \
  -I "$FW" -J "$GEN" --custom-package "$R_PACKAGE" --extra-packages "$extra" \
  --min-sdk-version 26 --target-sdk-version 34 \
  -F "$OUT/resources.ap_" > "$OUT/aapt.log" 2>&1 || { cat "$OUT/aapt.log"; exit 1; }

# androidx.core code reads R.styleable.ColorStateListItem_android_lStar, which the API-29 framework
# cannot provide (it was stripped above): alias it to core's own lStar attribute index.
find "$GEN" -name R.java -print0 | xargs -0 -r sed -i -E \
  's#^([[:space:]]*)public static (final )?int ColorStateListItem_lStar[[:space:]]*=[[:space:]]*([^;]+);#&\n\1public static \2int ColorStateListItem_android_lStar = \3;#'

cp "$BASEDIR/src/main/AndroidManifest.xml" "$OUT/AndroidManifest.xml"
mkdir -p "$OUT/assets"
[ -d "$BASEDIR/src/main/assets" ] && cp -r "$BASEDIR/src/main/assets/." "$OUT/assets/"
cat > "$CFG/test_config.properties" <<PROPS
android_resource_apk=$OUT/resources.ap_
android_merged_manifest=$OUT/AndroidManifest.xml
android_merged_assets=$OUT/assets
android_custom_package=$R_PACKAGE
PROPS
echo "aapt: linked $((${#args[@]}/2)) res dirs, R for $R_PACKAGE + $(echo "$extra" | tr ':' '\n' | wc -l) library packages"
