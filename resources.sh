#!/bin/sh
# Called by the build (generate-sources): unpacks the AARs that Maven copied to target/aars, puts
# their classes on the class path, links the app's and the libraries' resources with Debian's aapt
# v1 into target/resources.ap_ and compiles the libraries' R classes. The first commit's R.java
# files stay the app's and recyclerview's R classes. Last, it tells Robolectric where the manifest
# and resources are.
set -e
T=target
rm -rf $T/aar $T/r
mkdir -p $T/classes $T/test-classes/com/android/tools $T/r
res="" packages=""
for aar in $T/aars/*.aar; do
  d=$T/aar/$(basename "$aar" .aar)
  mkdir -p "$d" && unzip -qo "$aar" -d "$d"
  case "$d" in *monitor*|*espresso*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $out; done
  if [ -d "$d/res" ]; then
    # Library syntax that aapt v1 rejects, written in the form it reads.
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's|<id name="([^"]*)"/>|<item type="id" name="\1"/>|g' \
      -e 's|<attr format="[^"]*" name="(android:[^"]*)"|<attr name="\1"|g' {} +
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's|="@id/|="@+id/|g' {} +
    res="$res -S $d/res"
  fi
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $res -A src/main/assets \
  -J $T/r --extra-packages "${packages#:}" -F $T/resources.ap_
rm $T/r/com/peltaro/peltaro/R.java $T/r/androidx/recyclerview/R.java
javac -nowarn -d $T/classes $(find $T/r -name R.java)
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.peltaro.peltaro
EOF
