#!/bin/sh
# unpack AARs, link resources
set -e
T=target
rm -rf $T/aar; mkdir -p $T/aar $T/classes $T/generated-sources/r
pk=""
for a in $T/aars/*.aar; do n=$(basename $a .aar); mkdir -p $T/aar/$n; (cd $T/aar/$n && jar xf ../../aars/$n.aar); 
  if [ -f $T/aar/$n/classes.jar ]; then (cd $T/classes && jar xf ../aar/$n/classes.jar); fi
  [ -f $T/aar/$n/res/values/values.xml ] && sed -i -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' -e 's|<attr format="[a-z|]*" name="android:|<attr name="android:|g' $T/aar/$n/res/values/values.xml
  [ -d $T/aar/$n/res ] && find $T/aar/$n/res -name '*.xml' -path '*layout*' -exec sed -i 's|="@id/|="@+id/|g' {} +
  if [ -d $T/aar/$n/res ] && [ -n "$(ls $T/aar/$n/res)" ]; then S="$S -S $T/aar/$n/res"; p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $T/aar/$n/AndroidManifest.xml | head -1); pk="$pk:$p"; fi
done
aapt package -f -m --auto-add-overlay --non-constant-id --extra-packages ${pk#:} -M src/main/AndroidManifest.xml -S src/main/res $S -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_
mkdir -p $T/test-config/com/android/tools
cat > $T/test-config/com/android/tools/test_config.properties <<EOP
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.doqaus.audio
EOP
