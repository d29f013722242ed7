#!/usr/bin/env bash
# Unpacks every AAR and puts its's classes into the build output, then links src/main/res with every AAR's res
# (one aapt call) into R.java sources for the app and each library package, and the resource APK.
# Usage: scripts/aapt.sh <build dir> (pom.xml calls it; <build dir>/aars holds the AARs)
set -e
t=${1:-target}
res=(-S src/main/res) pk=()
for a in "$t"/aars/*.aar; do
  d=${a%.aar}/
  if [ ! -d "$d" ]; then
    unzip -qo "$a" -d "$d"
    # this aapt reads no <id> tag in values: write it as an id item
    [ ! -d "$d"res/values ] || sed -i 's|<id name=\("[^"]*"\) */>|<item type="id" name=\1/>|g' "$d"res/values/*.xml
  fi
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ ! -f "$j" ] || unzip -qo "$j" -d "$t/classes" || [ $? -eq 1 ]  # 1: an empty jar
  done
  [ -d "$d"res ] && res+=(-S "$d"res)
  [ -s "$d"R.txt ] && pk+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -n 1)")
done
mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" -F "$t/resources.apk" \
  --extra-packages "$(IFS=:; echo "${pk[*]}")"
