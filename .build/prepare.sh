#!/usr/bin/env bash
# Runs in generate-sources: copies the sources that are in the build (all of src/main/java less
# the README's list of files not yet in the build) to target/src-main, unpacks the AARs that
# Maven copied to target/aars, and makes R and target/resources.ap_ with aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p "$T"

# 1. The README's list of files not yet in the build.
awk '/^## Not yet in the build/{on=1;next} /^## /{on=0} on && /^- `/{split($0,a,"`"); print a[2]}' README.md > "$T/excludes.txt"
rm -rf "$T/src-main"
cp -r src/main/java "$T/src-main"
while read -r f; do
  [ -n "$f" ] && rm -f "$T/src-main/${f#src/main/java/}"
done < "$T/excludes.txt"

# 2. The AARs: classes into the class path, res/ into aapt.
unpack() { # $1: folder of .aar files, $2: class output folder
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d="$T/aar/$(basename "$aar" .aar)"
    if [ ! -f "$d/.done" ] || [ "$aar" -nt "$d/.done" ] || [ ! -f "$2/.aar-$(basename "$aar")" ]; then
      rm -rf "$d"; mkdir -p "$d"
      unzip -qo "$aar" -d "$d"
      for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && { unzip -qo "$jar" -x "META-INF/*" -d "$2" || [ $? -eq 11 ]; }
      done
      touch "$d/.done" "$2/.aar-$(basename "$aar")"
    fi
  done
}
unpack "$T/aars/main" "$T/classes"
unpack "$T/aars/test" "$T/test-classes"

# 3. R for the app and for each library package that has resources.
res_args=(-S src/main/res)
pkgs=()
for aar in "$T"/aars/main/*.aar; do
  d="$T/aar/$(basename "$aar" .aar)"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
mkdir -p "$T/generated-sources/r"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f --no-version-vectors -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  "${res_args[@]}" --extra-packages "$extra" \
  -A src/main/assets -J "$T/generated-sources/r" -F "$T/resources.ap_"
