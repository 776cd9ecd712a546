#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar-files: their classes go to target/classes, and aapt makes R
# (for the app, the other R packages of the code and every library whose res/ it needs) and the resource APK that
# Robolectric reads (named in com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
FRAMEWORK_RES="${1:-/usr/share/android-framework-res/framework-res.apk}"
T=target
mkdir -p src/main/assets $T/aar $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
EXTRA=kr.co.evbeno.dgbb.R
RES_ARGS=(-S src/main/res)
for f in $T/aar-files/*.aar; do
  n=$(basename "$f" .aar)
  d=$T/aar/$n
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $T/classes
    # aapt (not aapt2) reads ids declared as <item type="id">, no format on android: attributes, no forward @id
    if [ -d "$d/res" ]; then
      find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E -e 's#<id name="([^"]*)"( */>|></id>)#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
      find "$d/res" -name '*.xml' -path '*layout*' -exec sed -i 's#="@id/#="@+id/#g' {} +
    fi
  fi
  if [ -d "$d/res" ] && [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    RES_ARGS+=(-S "$d/res")
    # androidx.cardview and androidx.lifecycle.process keep the R that the sources hold
    [ -f "src/main/java/${pkg//.//}/R.java" ] || EXTRA="$EXTRA:$pkg"
  fi
done
# stand-ins for the native libraries that the code loads: stubs/native/<lib>/<name>.c becomes target/native/lib<name>.so
JDK="${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}"
mkdir -p $T/native
for c in stubs/native/*/*.c; do
  gcc -shared -fPIC -O2 -I"$JDK/include" -I"$JDK/include/linux" -o "$T/native/lib$(basename "$c" .c).so" "$c" -lcrypto
done
PKGS=$(sed -n 's/^package: //p' build/r-packages.txt 2>/dev/null | tr '\n' ':')
rm -rf $T/generated-sources/r/*
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${RES_ARGS[@]}" -A src/main/assets \
  -I "$FRAMEWORK_RES" -J $T/generated-sources/r \
  --extra-packages "${PKGS}${EXTRA#kr.co.evbeno.dgbb.R:}" \
  -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=kr.co.evbeno.dgbb
PROPS
