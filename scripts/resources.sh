#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the aars that maven-dependency-plugin copied to
# target/aar, puts their classes on the classpath (target/classes), and compiles src/main/res with
# every library's res/ through Debian's aapt into the R classes (target/generated-sources/r) and the
# resources file Robolectric loads (target/arrrt.ap_).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# R classes of these packages are in the sources already, with their own numbers
KEEP_R="androidx.recyclerview androidx.lifecycle.runtime androidx.lifecycle.viewmodel.savedstate"

mkdir -p "$T/classes" "$T/aar-x" "$T/generated-sources/r"
res_dirs=()
packages=()
for aar in "$T"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$T/aar-x/$name"
    if [ ! -f "$dir/.done" ]; then
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qq -o "$jar" -d "$T/classes" -x 'META-INF/*' >/dev/null
        done
        values="$dir/res/values/values.xml"
        if [ -f "$values" ]; then
            # aapt v1 reads neither <id name=""/>, nor a format on an android: attr, nor API 31's lStar
            sed -i -E -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
                -e 's#<attr format="[^"]*" name="(android:[^"]*)"\s*/>#<attr name="\1"/>#g' \
                -e 's#<attr name="(android:[^"]*)" format="[^"]*"\s*/>#<attr name="\1"/>#g' \
                -e 's#<attr name="android:lStar"\s*/>#<attr format="float" name="android_lStar"/>#g' "$values"
        fi
        # aapt v1 wants an id declared before a layout refers to it by @id/
        find "$dir/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} + 2>/dev/null || true
        touch "$dir/.done"
    fi
    [ -d "$dir/res" ] && res_dirs+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ] && [ -f "$dir/AndroidManifest.xml" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        case " $KEEP_R " in *" $pkg "*) ;; *) packages+=("$pkg") ;; esac
    fi
done

# classes of the aars only the tests use go on the test classpath
mkdir -p "$T/test-classes"
for aar in "$T"/aar-test/*.aar; do
    if [ ! -f "$T/aar/$(basename "$aar")" ]; then
        unzip -p "$aar" classes.jar > "$T/test.jar" && unzip -qq -o "$T/test.jar" -d "$T/test-classes"
    fi
done
rm -f "$T/test.jar"

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
app_res=()
[ -d src/main/res ] && app_res=(-S src/main/res)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    "${app_res[@]}" "${res_dirs[@]}" "${assets[@]}" -I "$FRAMEWORK" \
    -J "$T/generated-sources/r" -F "$T/arrrt.ap_" --extra-packages "$extra"

mkdir -p "$T/classes/com/android/tools"
cat > "$T/classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$(pwd)/$T/arrrt.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=cn.ralvovex.arrrt
EOF
