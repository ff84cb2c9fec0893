#!/bin/sh
# Run by Maven before compiling: puts the classes of the AARs in target/aar into target/classes,
# builds the app's resource apk with Debian's aapt from the manifest and every res/ folder, and
# compiles the R classes that aapt writes (only those: its Manifest.java would replace the app's own).
set -e
cd target
mkdir -p classes gen aar-unpacked
res="" packages=""
for aar in aar/*.aar; do
  dir=aar-unpacked/$(basename "$aar" .aar)
  mkdir -p "$dir"
  (cd "$dir" && jar xf "../../$aar" classes.jar res AndroidManifest.xml)
  (cd classes && jar xf "../$dir/classes.jar")
  if [ -d "$dir/res" ]; then
    # The AARs' resources are written for aapt2; Debian's aapt knows no <id> tag and no android:lStar.
    find "$dir/res" -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/' \
      -e '/<attr name="android:lStar"\/>/d' {} +
    res="$res -S $dir/res"
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
  fi
done
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -M ../src/main/AndroidManifest.xml -S ../src/main/res $res --extra-packages "${packages#:}" \
  -J gen -F bimviewer.ap_
javac -nowarn -d classes $(find gen -name R.java)
