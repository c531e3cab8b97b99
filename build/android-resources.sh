#!/usr/bin/env bash
# Unpacks the AAR dependencies, puts their classes on the class path (target/classes and
# target/test-classes) and runs aapt once over the project's and the AARs' resources, giving the R
# classes and the resource apk that Robolectric reads through test_config.properties.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
out=$1
rm -rf "$out/aar" "$out/generated-sources/r"
mkdir -p "$out/aar" "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r"
res_args=(-S "$root/001_app/src/main/res" -S "$root/002_views/src/main/res")
packages="app.player2:com.lt.app"
for kind in main test; do
  dest="$out/classes"; [ "$kind" = test ] && dest="$out/test-classes"
  for aar in "$out/aars/$kind"/*.aar; do
    [ -e "$aar" ] || continue
    dir="$out/aar/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$dest"
    if [ "$kind" = main ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res_args+=(-S "$dir/res")
      packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
    fi
  done
done
aapt package -f -m --auto-add-overlay \
  -M "$root/001_app/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  "${res_args[@]}" --extra-packages "$packages" \
  -J "$out/generated-sources/r" -F "$out/resources.apk"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/001_app/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.apk
PROPS
