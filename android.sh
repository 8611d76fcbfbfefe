#!/bin/bash
# Unpacks each AAR's classes onto the class path and links the app's and the AARs' resources with aapt into R.
set -e
t=${1:-target}
mkdir -p $t/classes $t/generated-sources/r $t/test-classes/com/android/tools src/main/assets
t=$(cd $t && pwd)
res=(-S src/main/res); pkgs=(app.modules.base)
for a in $t/aar/*.aar; do
  d=${a%.aar}; rm -rf $d; mkdir -p $d; (cd $d && unzip -qo ../$(basename $a))
  [ -f $d/classes.jar ] && (cd $t/classes && unzip -qo ../aar/$(basename $d)/classes.jar -x 'META-INF/*' >/dev/null)
  for j in $d/libs/*.jar; do [ -f $j ] && (cd $t/classes && unzip -qo ../aar/$(basename $d)/libs/$(basename $j) -x 'META-INF/*' >/dev/null); done
  if [ -d $d/res ]; then res+=(-S $d/res); find $d/res -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +; fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1); [ -n "$p" ] && pkgs+=($p)
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $t/resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\nandroid_custom_package=com.quadelin.bdd\n' \
  "$t/resources.ap_" "$PWD/src/main/AndroidManifest.xml" "$PWD/src/main/assets" > $t/test-classes/com/android/tools/test_config.properties
