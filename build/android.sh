#!/usr/bin/env bash
# Prepares the Android side of the Maven build (run by maven-antrun at generate-sources):
#  1. copies the parts of src/main/java that build/sources/*.txt list into target/src;
#  2. unpacks the AARs that maven-dependency-plugin copied to target/aars (classes into
#     target/classes, resources for aapt);
#  3. runs Debian's aapt: R classes for the app and each AAR package, and target/resources.ap_;
#  4. writes Robolectric's test_config.properties.
set -euo pipefail
T=$(realpath -m "${1:-target}")
ROOT=$(pwd)
# every build starts from clean class folders, so no class of an earlier build is seen
rm -rf "$T/classes" "$T/kotlin-classes" "$T/test-classes"
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/aar-classes" "$T/aar-test-classes"

# 1. sources: each line of build/sources/*.txt is a file or folder under src/main/java
rm -rf "$T/src" && mkdir -p "$T/src"
(cd src/main/java && cat "$ROOT"/build/sources/*.txt | grep -vE '^\s*(#|$)' | sort -u | while read -r p; do
  [ -e "$p" ] || { echo "build/sources: no such path: $p" >&2; exit 1; }
  cp -r --parents "$p" "$T/src/"
done)

# 2. AARs
RES_ARGS=() ; PKGS=()
for aar in "$T"/aars/*.aar; do
  [ -e "$aar" ] || continue
  d="$T/aar/$(basename "$aar" .aar)"
  if [ ! -d "$d" ] || [ "$aar" -nt "$d" ] || [ ! -e "$T/aar-classes/.$(basename "$aar")" ]; then
    rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$j" ]; then unzip -q -o "$j" -x 'META-INF/*' -d "$T/aar-classes"
        # Kotlin finds a library's top-level functions through its META-INF/*.kotlin_module
        unzip -q -o "$j" 'META-INF/*.kotlin_module' -d "$T/aar-classes" 2>/dev/null || true; fi
    done
    # aapt1 reads ids declared only as <item type="id">, and no format on android: attrs
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
    fi
    touch "$d" "$T/aar-classes/.$(basename "$aar")"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && PKGS+=("$pkg")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
done

# test-only AARs (androidx.test, for Robolectric): their classes onto the test class path
for aar in "$T"/aars-test/*.aar; do
  [ -e "$aar" ] || continue
  if [ ! -e "$T/aars/$(basename "$aar")" ]; then
    if [ ! -e "$T/aar-test-classes/.$(basename "$aar")" ]; then
      unzip -q -o -p "$aar" classes.jar > "$T/test-aar.jar" && unzip -q -o "$T/test-aar.jar" -x 'META-INF/*' -d "$T/aar-test-classes"
      touch "$T/aar-test-classes/.$(basename "$aar")"
    fi
  fi
done
rm -f "$T/test-aar.jar"
cp -r "$T/aar-classes/." "$T/classes/" && rm -f "$T"/classes/.*.aar
cp -r "$T/aar-test-classes/." "$T/test-classes/" && rm -f "$T"/test-classes/.*.aar

# 3. aapt; aapt1 lacks android:attr/lStar (API 31): a tiny framework stub supplies it
FW=/usr/share/android-framework-res/framework-res.apk
L="$T/lstar"
if [ ! -f "$L/lstar.apk" ]; then
  mkdir -p "$L/res/values"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$L/AndroidManifest.xml"
  cat > "$L/res/values/values.xml" <<'XML'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
  aapt package -f -x -M "$L/AndroidManifest.xml" -S "$L/res" -I "$FW" -F "$L/lstar.apk" 2>&1 | grep -v 'ResourceType W' || true
fi
EXTRA=$(IFS=:; echo "${PKGS[*]:-}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" \
  -I "$FW" -I "$L/lstar.apk" -J "$T/generated-sources/r" ${EXTRA:+--extra-packages "$EXTRA"} \
  $( [ -d src/main/assets ] && echo -A src/main/assets ) -F "$T/resources.ap_" 2> >(grep -v 'ResourceType W' >&2)

# 4. Robolectric: where the app's manifest and resources are
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.benda.fitpro
PROPS
