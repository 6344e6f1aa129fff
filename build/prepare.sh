#!/usr/bin/env bash
# Copies src/main/java and stubs/ into target/staged-src, less the files that build/not-yet-built.txt lists
# (both kotlinc and javac compile that copy). Unpacks the AARs that maven-dependency-plugin copied into target/aars/{main,test}: their classes go into
# target/classes (or target/test-classes), their res/ into aapt's overlays. Then Debian's aapt makes R
# (constant ids) and target/resources.ap_ from src/main/res and the AARs' resources.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf $t/staged-src && mkdir -p $t/staged-src
cp -r src/main/java/. $t/staged-src/
# stubs/server is the stand-in backend: a test source root, not part of the app
[ -d stubs ] && find stubs -path stubs/server -prune -o \( -name '*.java' -o -name '*.kt' \) -print | while read -r f; do mkdir -p "$t/staged-src/$(dirname "${f#stubs/}")"; cp "$f" "$t/staged-src/${f#stubs/}"; done
while read -r f; do case $f in '' | '#'*) ;; *) rm -f "$t/staged-src/$f" ;; esac; done < build/not-yet-built.txt
echo "to compile: $(find $t/staged-src -name '*.kt' | wc -l) Kotlin and $(find $t/staged-src -name '*.java' | wc -l) Java files"
mkdir -p $t/classes $t/test-classes $t/generated-sources/r
unpack() { # aar, folder to unzip into, classes folder
  if [ ! -d "$2" ]; then
    mkdir -p "$2" && (cd "$2" && unzip -qo "$OLDPWD/$1")
    for j in "$2"/classes.jar "$2"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$3"; done
  fi
  return 0
}
# the app's code reads the task-wall SDK's and the novel SDK's R too: aapt writes both from the app's resources
res=() pkgs=(com.drabevia.sdk.mdsdk iwangzha.com.novel)
for aar in $t/aars/main/*.aar; do
  d=$t/aars/main-x/$(basename "$aar" .aar)
  # kotlinc's view extensions take androidx's Fragment over the support one when both are there: androidx.fragment
  # (used only inside utilcode) stays off the compile class path and joins the tests' run time only
  case $(basename "$aar") in androidx.fragment.*) unpack "$aar" "$d" $t/test-classes ;; *) unpack "$aar" "$d" $t/classes ;; esac
  # androidx resources clash with the support 28 ones; every androidx name exists there too
  case $(basename "$aar") in androidx.*) ;; *) [ -d "$d/res" ] && res+=(-S "$d/res") ;; esac
  if [ -s "$d/R.txt" ]; then pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"); fi
done
for aar in $t/aars/test/*.aar; do unpack "$aar" "$t/aars/test-x/$(basename "$aar" .aar)" $t/test-classes; done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" "${assets[@]}" \
  --extra-packages "$extra" -J $t/generated-sources/r -F $t/resources.ap_
