#!/usr/bin/env bash
# Unpacks the AndroidX AARs that maven-dependency-plugin copied into target/aar, puts their classes
# into target/classes, packages the app's resources and theirs with Debian's aapt into target/app.apk,
# keeps the generated R of the library packages (the app's own R classes are in the source tree), and
# tells Robolectric where the packaged resources are.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/../.." && pwd)
aars=$target/aar
mkdir -p "$target/classes" "$target/test-classes/com/android/tools"
res_args=()
packages=()
for aar in "$aars"/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$aars/$name
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir"; mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
    fi
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
gen=$target/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
# The sound module reads its resources through a generated com.caldazo.sound.R.
packages+=(com.caldazo.sound)
# UpgradeActivity.kt reads its layout, ids and styleable through R in its own package.
packages+=(com.caldazo.walkr.common)
extra=$(IFS=:; echo "${packages[*]}")
# src/test/res holds layouts that only the tests inflate.
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" -S "$base/src/test/res" -A "$base/src/main/assets" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$extra" -J "$gen" -F "$target/app.apk"
# The app's R classes (com.caldazo.dark.R$x, com.caldazo.walkr.R) are written in the source tree;
# com.caldazo.sound.R and com.caldazo.walkr.common.R are generated.
rm -rf "$gen/com/caldazo/dark" "$gen/com/caldazo/walkr/R.java"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/app.apk
android_custom_package=com.caldazo.dark
PROPS
