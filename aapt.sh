#!/usr/bin/env bash
# Run by Maven in target/aar, where it copied the AARs. Their classes go to target/classes; their
# resources are compiled by aapt with the app's own into R.java (the app's package and each
# library's) and a resource package, which Robolectric finds through test_config.properties.
set -e
base=$1 target=$1/target
res=() packages=()
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
for aar in *.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -x 'META-INF/*' -d "$target/classes"
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    [ -s "$dir/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
manifest=$base/src/main/AndroidManifest.xml
aapt package -f -m --auto-add-overlay -M "$manifest" -S "$base/src/main/res" "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
printf '%s\n' "android_resource_apk=$target/resources.ap_" "android_merged_manifest=$manifest" \
    "android_custom_package=com.nortevik.memory_and_imagination" > "$target/test-classes/com/android/tools/test_config.properties"
