#!/usr/bin/env bash
# Builds the app's resources with Debian's aapt2, run by Maven in generate-sources. It unpacks the
# AARs that Maven copied into target/aar (classes into target/classes) and target/test-aar (into
# target/test-classes), links their resources and src/main/res against framework-res.apk with the
# ids that the committed R.java gives, writes the libraries' R classes, and tells Robolectric where
# the manifest and the linked resources are.
set -euo pipefail
cd "$(dirname "$0")"
T=target
APP_R=src/main/java/com/synelix/noadstictactoe/R.java
rm -rf $T/aar-unpacked $T/compiled-res $T/generated-sources/aapt
mkdir -p $T/aar-unpacked $T/compiled-res $T/generated-sources/aapt $T/classes $T/test-classes/com/android/tools

unpack() { # AAR, folder for its classes
    local dir=$T/aar-unpacked/$(basename "$1" .aar) jar
    unzip -qo "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2" -x 'META-INF/*'; fi
    done
}

libraries=() packages=()
for aar in $T/aar/*.aar; do
    unpack "$aar" $T/classes
    name=$(basename "$aar" .aar)
    if [ -d "$T/aar-unpacked/$name/res" ]; then
        aapt2 compile --dir "$T/aar-unpacked/$name/res" -o "$T/compiled-res/$name.zip"
        libraries+=(-R "$T/compiled-res/$name.zip")
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$T/aar-unpacked/$name/AndroidManifest.xml")")
done
for aar in $T/test-aar/*.aar; do unpack "$aar" $T/test-classes; done

# Every entry of the committed R keeps its id; R.style.Theme_NoAdsTicTacToe is Theme.NoAdsTicTacToe.
awk '/ class [a-z]+ \{/ { type = $5 }
     / int [A-Za-z0-9_]+ = 0x/ { name = $5; if (type == "style") gsub("_", ".", name);
                                 sub(";", "", $7); print "com.synelix.noadstictactoe:" type "/" name " = " $7 }' \
    $APP_R > $T/stable-ids.txt

aapt2 compile --dir src/main/res -o $T/compiled-res/app.zip
aapt2 link -o $T/app.ap_ -I /usr/share/android-framework-res/framework-res.apk \
    --manifest src/main/AndroidManifest.xml --auto-add-overlay --no-version-vectors \
    --stable-ids $T/stable-ids.txt "${libraries[@]}" -R $T/compiled-res/app.zip \
    --java $T/generated-sources/aapt --extra-packages "$(IFS=:; echo "${packages[*]}")"
# The app's own R is the committed one.
rm $T/generated-sources/aapt/com/synelix/noadstictactoe/R.java

printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
    "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/app.ap_" > $T/test-classes/com/android/tools/test_config.properties
