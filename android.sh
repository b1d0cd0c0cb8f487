#!/usr/bin/env bash
# Maven runs this in generate-sources: it unpacks the AARs that maven-dependency-plugin copied to
# target/aar (classes into target/classes, or target/test-classes for test-only ones), makes R.java
# with Debian's aapt for the app and every library package, packs the resource apk and writes the
# test_config.properties through which Robolectric finds the app.
set -euo pipefail
t=target
rm -rf $t/aar/x
mkdir -p $t/aar/x $t/classes $t/test-classes/com/android/tools $t/generated-sources/r $t/tmp
res=(-S src/main/res)
pkgs=()
for aar in $t/aar/test/*.aar; do
    n=$(basename "$aar" .aar)
    d=$t/aar/x/$n
    unzip -qo "$aar" -d "$d"
    out=$t/test-classes
    if [ -f $t/aar/main/$n.aar ]; then
        out=$t/classes
        pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
        if [ -d "$d/res" ]; then
            # aapt v1 does not know the <id name="x"/> shorthand
            find "$d/res" -path '*values*' -name '*.xml' \
                -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
            res+=(-S "$d/res")
        fi
    fi
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d $out; fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" -M src/main/AndroidManifest.xml \
    "${res[@]}" -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J $t/generated-sources/r -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.torvivan.fmradioindia
END
