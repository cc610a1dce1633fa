#!/bin/sh
# Run by pom.xml (generate-sources) after maven-dependency-plugin copied the AARs to target/aar
# (main) and target/aar-test (test). Puts every AAR's classes into target/(test-)classes, compiles
# all resources with aapt1 into target/resources.ap_ and writes the library R.java files.
set -eu
T=target; GEN=$T/generated-sources/r
rm -rf $T/aar-x $GEN; mkdir -p $T/classes $T/test-classes $GEN
S=""; PKGS=""
for aar in $T/aar/*.aar $T/aar-test/*.aar; do
  d=$T/aar-x/$(basename "$aar" .aar); mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  case $aar in $T/aar-test/*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $out; done
  [ $out = $T/classes ] || continue
  if [ -d "$d/res" ]; then
    # <id name=".."/> is aapt2-only: aapt1 needs <item type="id" name=".."/>
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i 's#<id name=#<item type="id" name=#g' {} +
    S="$S -S $d/res"
  fi
  # an R class only for libraries that have resources (R.txt not empty)
  [ -s "$d/R.txt" ] && PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res $S --extra-packages "${PKGS#:}" -J $GEN -F $T/resources.ap_
# committed R.java files (app package, androidx.lifecycle.viewmodel.savedstate) replace generated ones
(cd src/main/java && find . -name R.java) | while read -r r; do rm -f "$GEN/$r"; done
