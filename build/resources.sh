#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (classes into target/classes, test-only ones into
# target/test-libs) and makes R and the resource package with Debian's aapt.
set -eu
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-libs $T/aar-x $T/generated-sources/r
unpack() { # aar dir, classes dir
  local name=$(basename "$1" .aar) out=$T/aar-x/$(basename "$1" .aar)
  rm -rf "$out"; mkdir -p "$out"; unzip -qo "$1" -d "$out"
  [ -f "$out/classes.jar" ] && unzip -qo "$out/classes.jar" -d "$2" || true
  for j in "$out"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2" || true; done
}
for a in $T/aars/*.aar; do unpack "$a" $T/classes; done
for a in $T/test-aars/*.aar; do [ -f "$a" ] && unpack "$a" $T/test-libs; done
rm -rf $T/classes/META-INF/*.SF $T/classes/META-INF/*.RSA 2>/dev/null || true
S="-S src/main/res"; P=""
for a in $T/aars/*.aar; do
  d=$T/aar-x/$(basename "$a" .aar)
  [ -d "$d/res" ] && [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # only libraries whose own code reads their R get an R class and their resources
  if [ -f "$d/classes.jar" ] && unzip -p "$d/classes.jar" | grep -aq "$(echo $pkg | tr . /)/R\\$"; then
    S="$S -S $d/res"; P="$P:$pkg"
  fi
done
echo "$S -I $FW ${P:+--extra-packages ${P#:}}" > $T/aapt.args
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $S -I $FW \
  -J $T/generated-sources/r ${P:+--extra-packages ${P#:}} -F $T/app.ap_
