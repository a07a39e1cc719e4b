#!/usr/bin/env bash
# Android part of the Maven build (run by the pom in generate-sources):
# unpacks the AARs' classes onto the class paths, compiles and links the resources with aapt2
# (R for the app and for the library packages that use it) and hands the linked resources to
# Robolectric through com/android/tools/test_config.properties.
set -euo pipefail
FRAMEWORK_RES=${1:-/usr/share/android-framework-res/framework-res.apk}
BASE=$(cd "$(dirname "$0")/.." && pwd)
T=$BASE/target
APP_PACKAGE=com.weather.today.forecast.local
EXTRA=androidx.appcompat:androidx.cardview:androidx.constraintlayout.widget:androidx.coordinatorlayout:androidx.core:androidx.recyclerview:androidx.transition:com.google.android.material:me.relex.circleindicator:ui.indicator:app.util:lib.circle.indicator:com.karumi.dexter

rm -rf "$T/aar" "$T/flat" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/flat" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

overlays=()
for aar in "$T"/aars/all/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  unzip -q -o "$aar" -d "$dir"
  if [ -f "$T/aars/main/$name.aar" ]; then out=$T/classes; else out=$T/test-classes; fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/*' 2>/dev/null || true
  done
  if [ -f "$T/aars/main/$name.aar" ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    aapt2 compile --dir "$dir/res" -o "$T/flat/$name.zip"
    overlays+=(-R "$T/flat/$name.zip")
  fi
done

aapt2 compile --dir "$BASE/src/main/res" -o "$T/flat/app.zip"
aapt2 link -o "$T/app.ap_" -I "$FRAMEWORK_RES" --manifest "$BASE/src/main/AndroidManifest.xml" \
  --auto-add-overlay "${overlays[@]}" -R "$T/flat/app.zip" \
  --java "$T/generated-sources/r" --custom-package "$APP_PACKAGE" --extra-packages "$EXTRA"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/app.ap_
android_custom_package=$APP_PACKAGE
PROPS
