#!/usr/bin/env bash
# Build step (Maven generate-sources): jetifies the AARs that still use the support library,
# unpacks every AAR's classes into the class paths, and makes R and the resource apk with aapt2.
#   usage: android-res.sh <target dir> <aapt2>
set -euo pipefail
T=$1
AAPT2=$2
BASE=$(cd "$(dirname "$0")/.." && pwd)
SDK=$T/android-sdk/android-all-14.jar
OUT=$T/android
mkdir -p "$OUT/flat" "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/aar/jetified"

# 1. AARs built against android.support: rewrite them to AndroidX once.
SUPPORT="core-0.9.6.0 library-1.4.2 hellocharts-library-1.5.8 compact-calendar-view-3.0.0 crashwoodpecker-2.1.1"
for n in $SUPPORT; do
  if [ ! -f "$T/aar/jetified/$n.aar" ]; then
    java -cp "$T/jetifier/*" "$BASE/tools/Jetify.java" "$T/aar/main/$n.aar" "$T/aar/jetified/$n.aar"
  fi
  cp "$T/aar/jetified/$n.aar" "$T/aar/main/$n.aar"
done

# 2. Classes of each AAR into target/classes (test-only AARs into target/test-classes).
unpack() { # aar, class dir
  local tmp
  tmp=$(mktemp -d)
  unzip -q -o "$1" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' -d "$tmp" 2>/dev/null || true
  for j in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -x 'META-INF/*' -d "$2"
  done
  echo "$tmp"
}
PKGS=()
RES=()
for aar in "$T"/aar/main/*.aar; do
  n=$(basename "$aar" .aar)
  tmp=$(unpack "$aar" "$T/classes")
  if [ -d "$tmp/res" ] && [ -n "$(ls -A "$tmp/res")" ]; then
    if [ ! -f "$OUT/flat/$n.zip" ]; then
      "$AAPT2" compile --dir "$tmp/res" -o "$OUT/flat/$n.zip"
    fi
    RES+=("$OUT/flat/$n.zip")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$tmp/AndroidManifest.xml" | head -n 1)")
  fi
  rm -rf "$tmp"
done
for aar in "$T"/aar/test/*.aar; do
  [ -f "$T/aar/main/$(basename "$aar")" ] && continue
  rm -rf "$(unpack "$aar" "$T/test-classes")"
done

# 3. The app's own resources, linked over the libraries'; R for the app, its library package
#    and every AAR package, all with the same ids.
rm -f "$OUT/flat/app.zip"
"$AAPT2" compile --dir "$BASE/src/main/res" -o "$OUT/flat/app.zip"
EXTRA=com.elvanor.wyd.personalcourse
for p in "${PKGS[@]}"; do EXTRA="$EXTRA:$p"; done
rm -rf "$T/generated-sources/r"
mkdir -p "$T/generated-sources/r"
OPTS=()
[ -f "$BASE/src/main/res-ids.txt" ] && OPTS=(--stable-ids "$BASE/src/main/res-ids.txt")
[ -d "$BASE/src/main/assets" ] && OPTS+=(-A "$BASE/src/main/assets")
"$AAPT2" link -I "$SDK" --manifest "$BASE/src/main/AndroidManifest.xml" \
  --auto-add-overlay --no-version-vectors "${OPTS[@]}" \
  --java "$T/generated-sources/r" --extra-packages "$EXTRA" \
  -R "${RES[@]}" -R "$OUT/flat/app.zip" \
  -o "$OUT/resources.ap_"
