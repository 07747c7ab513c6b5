#!/usr/bin/env bash
# Android build steps Maven has no plugin for:
#   android.sh aars <build dir>   unpack every AAR into its own folder, its jars onto target/classes
#   android.sh res  <build dir>   aapt: R classes for the app, its extra packages and the AARs; resources.ap_
set -euo pipefail
top=$(cd "$(dirname "$0")/.." && pwd)
build=$2
aars=$build/aars
case $1 in
aars)
    stamp=$aars/unpacked/.done
    [ -f "$stamp" ] && [ -z "$(find "$aars/files" -name '*.aar' -newer "$stamp")" ] && exit 0
    rm -rf "$aars/unpacked"
    mkdir -p "$build/classes"
    find "$aars/files" -name '*.aar' | sort | while read -r f; do
        d=$aars/unpacked/${f#$aars/files/}; d=${d%.aar}
        mkdir -p "$d"; unzip -qo "$f" -d "$d"
    done
    find "$aars/unpacked" \( -name classes.jar -o -path '*/libs/*.jar' \) | sort | while read -r j; do
        unzip -qo "$j" -d "$build/classes" -x 'META-INF/*' || [ $? = 11 ]
    done
    touch "$stamp"
    ;;
res)
    gen=$build/generated-sources/r
    rm -rf "$gen"; mkdir -p "$gen"
    # The app's assets and every AAR's (e.g. threetenabp's TZDB.dat), merged as a build merges them.
    assets=$build/merged-assets
    rm -rf "$assets"; mkdir -p "$assets"
    [ -d "$top/src/main/assets" ] && cp -r "$top/src/main/assets/." "$assets/"
    args=(-A "$assets")
    packages=$(cat "$top/tools/r-packages.txt" | tr '\n' ':' | sed 's/:$//')
    for m in $(find "$aars/unpacked" -name AndroidManifest.xml | sort); do
        d=$(dirname "$m")
        [ -d "$d/assets" ] && cp -r "$d/assets/." "$assets/"
        if [ -d "$d/res" ]; then
            # androidx.core repeats support-compat's resources and aapt rejects its enum attrs a second time:
            # its R class is made from support-compat's copies.
            case $d in */androidx/core/core/*) ;; *) args+=(-S "$d/res") ;; esac
            packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1)
        fi
    done
    aapt package -f -m --auto-add-overlay --no-version-vectors \
        -M "$top/src/main/AndroidManifest.xml" -I /usr/share/android-framework-res/framework-res.apk \
        -S "$top/src/main/res" "${args[@]}" \
        -J "$gen" -F "$build/resources.ap_" --extra-packages "$packages"
    mkdir -p "$build/classes/com/android/tools"
    cat > "$build/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$build/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$assets
android_custom_package=com.oblera.android.rocket
PROPS
    ;;
esac
