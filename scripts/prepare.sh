#!/usr/bin/env bash
# Build step that Maven runs in generate-sources (pom.xml, exec-maven-plugin "prepare"):
#  1. copies src/main/java, less the patterns the pom leaves out (build.excluded), into target/src-main;
#  2. unpacks the classes of the AAR packages (copied to target/aar-files) into target/classes;
#  3. runs Debian's aapt over src/main/res and the AARs' res: R classes and target/resources.ap_;
#  4. builds the native stand-ins stubs/native/*.c with gcc into target/native and packs them into the .ap_.
# Arguments: the JDK's home, the excluded patterns (comma or blank separated, relative to src/main/java).
set -euo pipefail
shopt -s nullglob globstar
cd "$(dirname "$0")/.."
jdk=$1
excluded=${2:-}
t=target

rm -rf "$t/src-main"
mkdir -p "$t/src-main"
cp -r src/main/java/. "$t/src-main/"
set -f
patterns=(${excluded//,/ })
set +f
for pattern in "${patterns[@]}"; do
  (cd "$t/src-main" && rm -rf -- $pattern)
done

rm -rf "$t/classes" "$t/aar" "$t/maven-status"
mkdir -p "$t/classes" "$t/aar"
res_dirs=()
packages=(org.fenrevio.common.components)
for aar in "$t"/aar-files/*.aar; do
  dir="$t/aar/$(basename "$aar" .aar)"
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    unzip -qo "$jar" -d "$t/classes"
  done
  rm -f "$t"/classes/META-INF/{MANIFEST.MF,*.SF,*.RSA,*.DSA}
  if [[ -d $dir/res && -n $(ls -A "$dir/res") ]]; then
    # aapt 1 reads a few forms of aapt 2 differently: rewrite the unpacked copies.
    for xml in "$dir"/res/values*/*.xml; do
      sed -i -E -e 's#<id name="([^"]*)"[^>]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<id name="([^"]*)"[^>]*>[^<]*</id>#<item type="id" name="\1"/>#g' \
        -e '/<attr [^>]*name="android:/s# format="[^"]*"##' "$xml"
    done
    for xml in "$dir"/res/layout*/*.xml; do
      sed -i 's#"@id/#"@+id/#g' "$xml"
    done
    res_dirs+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

mkdir -p "$t/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res_dirs[@]}" \
  --extra-packages "$extra" -J "$t/generated-sources/r" -F "$t/resources.ap_"

rm -rf "$t/native" "$t/apk-lib"
mkdir -p "$t/native" "$t/apk-lib/lib/armeabi-v7a"
for c in stubs/native/*.c; do
  lib="lib$(basename "$c" .c).so"
  gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" -o "$t/native/$lib" "$c"
  cp "$t/native/$lib" "$t/apk-lib/lib/armeabi-v7a/"
done
if [[ -n $(ls -A "$t/apk-lib/lib/armeabi-v7a") ]]; then
  (cd "$t/apk-lib" && zip -qr ../resources.ap_ lib)
fi
