#!/bin/sh
# Unpacks the AAR dependencies, makes R classes for the app and each library, and packs the resources.
set -e
t=${1:-target}
rm -rf $t/aar $t/ares $t/gen && mkdir -p $t/aar $t/ares $t/gen
for a in $t/aars/*.aar; do n=$(basename $a .aar); mkdir -p $t/aar/$n; unzip -qo $a -d $t/aar/$n; done
S="" P=""
for d in $t/aar/*; do
  n=$(basename $d)
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $t/classes
  [ -d $d/res ] && [ -n "$(ls $d/res)" ] || continue
  cp -r $d/res $t/ares/$n
  S="$S -S $t/ares/$n" P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
done
# aapt reads the older resource format: no <id/> shorthand, no folders past its API level
find $t/ares -name '*.xml' | xargs sed -i -E -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' -e '/<attr name="android:lStar"\/>/d'
find $t/ares -type d -regextype egrep -regex '.*-v(3[0-9]|[4-9][0-9])' | xargs rm -rf
aapt package -f -m -J $t/gen -M src/main/AndroidManifest.xml -S src/main/res $S --auto-add-overlay \
  --extra-packages ${P#:} -I /usr/share/android-framework-res/framework-res.apk -F $t/resources.ap_
