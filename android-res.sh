#!/usr/bin/env bash
# Build step (Maven's generate-sources): unpacks the aars that Maven copied, their classes into
# the class folders and their res for aapt, then has Debian's aapt make R and the resource
# package (resources.ap_, read by Robolectric) from src/main/res and the manifest.
set -euo pipefail
target=$(realpath -m "$1"); gen=$(realpath -m "$2")
cd "$(dirname "$0")"
mkdir -p "$target/classes" "$target/test-classes" "$gen"
res=()
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    out="$target/aar/$name"
    rm -rf "$out" && mkdir -p "$out"
    (cd "$out" && jar xf "$aar")
    dest="$target/classes"
    case "$name" in monitor-*) dest="$target/test-classes" ;; esac
    if [ -f "$out/classes.jar" ]; then (cd "$dest" && jar xf "$out/classes.jar"); fi
    if [ -d "$out/res" ]; then res+=(-S "$out/res"); fi
done
aapt package -f -m --auto-add-overlay --extra-packages androidx.core:androidx.swiperefreshlayout \
    -J "$gen" -S src/main/res "${res[@]}" -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -F "$target/resources.ap_"
