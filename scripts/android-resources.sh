#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied, puts their classes on the class paths and links
# the app's and the libraries' resources with Debian's aapt into R.java and a resource package that
# Robolectric loads. Called by the pom in generate-sources with the build directory.
set -euo pipefail
T=$1
B=$(cd "$(dirname "$0")/.." && pwd)
X=$T/aar/x
unpack() { # $1 folder of .aar files, $2 class output, $3 folder whose AARs to skip
  mkdir -p "$2"
  for a in "$1"/*.aar; do
    n=$(basename "$a" .aar)
    if [ ! -e "$a" ] || [ -e "$3/$n.aar" ] || [ -e "$2/.aar-$n" ]; then continue; fi
    d=$X/$n
    if [ ! -e "$d/.done" ]; then
      rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$a")
      touch "$d/.done"
    fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$j" ]; then (cd "$2" && jar xf "$j" && rm -rf META-INF); fi
    done
    touch "$2/.aar-$n"
  done
}
unpack "$T/aar/main" "$T/classes" /nonexistent
unpack "$T/aar/test" "$T/test-classes" "$T/aar/main"
res=(); pkgs=()
for a in "$T"/aar/main/*.aar; do
  d=$X/$(basename "$a" .aar)
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && pkgs+=("$p")
done
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$B/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk -S "$B/src/main/res" "${res[@]}" \
  -A "$B/src/main/assets" -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
c=$T/test-classes/com/android/tools
mkdir -p "$c"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=egi.gallery.photovideo\n' \
  "$B/src/main/AndroidManifest.xml" "$T/resources.ap_" > "$c/test_config.properties"
