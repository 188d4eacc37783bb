#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks the AARs that Maven copied to target/aar,
# makes R.java and target/resources.ap_ with Debian's aapt, builds the native stand-ins in
# stubs/native with gcc, and writes Robolectric's test_config.properties.
set -euo pipefail
target=$1; app_package=$2; r_packages=$3; java_home=$4
base=$(cd "$(dirname "$0")/.." && pwd)
rm -rf "$target/classes" "$target/aar-classes" "$target/aar-unpacked" "$target/generated-sources/r"
mkdir -p "$target/aar-classes" "$target/aar-unpacked" "$target/generated-sources/r" "$target/native"

res_args=() packages=$r_packages
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar-unpacked/$name"
  unzip -q -o "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then
    unzip -q -o "$dir/classes.jar" -d "$target/aar-classes" -x 'META-INF/*'
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages="$packages:$pkg"
  fi
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S "$base/src/main/res" "${res_args[@]}" \
  -J "$target/generated-sources/r" --extra-packages "$packages" \
  -F "$target/resources.ap_"

for src in "$base"/stubs/native/*.c; do
  [ -e "$src" ] || continue
  gcc -shared -fPIC -O1 -I"$java_home/include" -I"$java_home/include/linux" \
    -o "$target/native/lib$(basename "$src" .c).so" "$src"
done

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=$app_package
PROPS
