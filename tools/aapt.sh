#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar-main and target/aar-test: their classes.jar and
# libs/*.jar go into target/classes (main) or target/test-classes (test), so they are on both class
# paths. Then Debian's aapt v1 compiles the app's resources with the main AARs' ones into
# target/resources.ap_ (for Robolectric) and writes R (final fields, as an application's) with the
# AARs' own R classes into target/generated-sources/r.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes" "$t/generated-sources/r"
res=(-S src/main/res)
pkgs=""
for scope in main test; do
  out=$t/classes
  [ "$scope" = test ] && out=$t/test-classes
  for a in "$t/aar-$scope"/*.aar; do
    [ -e "$a" ] || continue
    d=$t/aar/$(basename "$a" .aar)
    unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -e "$j" ] && unzip -qo "$j" -d "$out"
    done
    if [ "$scope" = main ] && [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
    if [ "$scope" = main ] && [ -s "$d/R.txt" ]; then
      pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
    fi
  done
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/resources.ap_" "${res[@]}" "${assets[@]}" \
  --extra-packages "${pkgs#:}"
