#!/bin/sh -e
# The Android build steps that Maven lacks.
npm ci
mvn -q dependency:copy-dependencies
cap=node_modules/@capacitor/android/capacitor/src/main t=target d=target/dependency
res="-S $cap/res" pkg=com.getcapacitor.android
for a in $d/*.aar; do
  x=${a%.aar}
  unzip -qo $a -d $x
  unzip -qo $x/classes.jar -d $t/classes
  [ -f $x/res/values/values.xml ] || continue
  sed -i 's/<id name=/<item type="id" name=/' $x/res/values/values.xml
  res="$res -S $x/res" pkg=$pkg:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $x/AndroidManifest.xml)
done
mkdir -p $t/assets $t/gen
cp -r src/main/assets/. $cap/assets/. $t/assets
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $res -A $t/assets -I $d/android-all-*.jar -F $t/app.ap_ -J $t/gen --extra-packages $pkg
rm -r $t/gen/se
javac -encoding UTF-8 -d $t/classes -cp "$t/classes:$d/*" $(find $cap/java $t/gen -name '*.java')
