#!/usr/bin/env bash
# Unpacks the AAR dependencies, links the app's and the libraries' resources with Debian's aapt
# and writes R plus the files Robolectric reads.
# Usage: android-res.sh BASEDIR BUILD_DIR R_PACKAGE FRAMEWORK_RES_APK
set -euo pipefail
base=$1 build=$2 rpkg=$3 framework=$4
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework missing: apt-get install -y android-framework-res" >&2; exit 1; }

unpack() { # list-file, folder for unpacked AARs, classes folder
  local list=$1 dest=$2 classes=$3
  mkdir -p "$dest" "$classes"
  [ -s "$list" ] || return 0
  tr ':' '\n' < "$list" | grep . | while read -r aar; do
    local name; name=$(basename "$aar" .aar)
    local dir=$dest/$name
    if [ ! -f "$dir/.stamp" ] || [ "$aar" -nt "$dir/.stamp" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
      touch "$dir/.fresh" "$dir/.stamp"
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -q -o "$jar" -d "$classes" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ] # 11: no META-INF
    done
  done
}
unpack "$build/aars/main.txt" "$build/aars/main" "$build/classes"
unpack "$build/aars/test.txt" "$build/aars/test" "$build/test-classes"

fresh=()
for d in "$build"/aars/main/*/; do
  if [ -f "$d/.fresh" ]; then
    [ -d "$d/res" ] && fresh+=("$d/res")
  fi
done
[ ${#fresh[@]} -eq 0 ] || python3 "$base/tools/aapt1_fix.py" "$framework" "${fresh[@]}"
rm -f "$build"/aars/main/*/.fresh

res_args=(-S "$base/src/main/res")
for d in "$build"/aars/main/*/res; do [ -d "$d" ] && res_args+=(-S "$d"); done
assets=$build/android/assets
rm -rf "$assets"; mkdir -p "$assets"
for d in "$build"/aars/main/*/assets "$base/src/main/assets"; do [ -d "$d" ] && cp -r "$d"/. "$assets"/; done

gen=$build/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
aapt package -f --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
  -I "$framework" "${res_args[@]}" -A "$assets" -m -J "$gen" -F "$build/android/resources.ap_"

# One resource table: library R classes reach the app's values through their superclasses.
rdir=$gen/${rpkg//.//}
rfile=$rdir/R.java
sed -i 's/public static final class/public static class/' "$rfile"
lstar=$(grep -oE 'ColorStateListItem_lStar ?= ?[0-9]+' "$rfile" | grep -oE '[0-9]+$' || true)
[ -z "$lstar" ] || sed -i -E "s/public static final int ColorStateListItem_lStar ?=/public static final int ColorStateListItem_android_lStar = $lstar;\n        &/" "$rfile"
kinds=$(grep -o 'public static class [a-z_]*' "$rfile" | awk '{print $4}')
packages=""
for m in "$build"/aars/main/*/AndroidManifest.xml; do
  packages+=" $(grep -o 'package="[^"]*"' "$m" | head -1 | cut -d'"' -f2)"
done
for pkg in $(echo "$packages" | tr ' ' '\n' | sort -u); do
  [ "$pkg" = "$rpkg" ] && continue
  dir=$gen/${pkg//.//}; mkdir -p "$dir"
  { echo "package $pkg;"; echo "public final class R {"
    for k in $kinds; do echo "  public static final class $k extends $rpkg.R.$k {}"; done
    echo "}"; } > "$dir/R.java"
done

# Robolectric reads these three keys.
cfg=$build/test-classes/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<CFG
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$build/android/resources.ap_
android_custom_package=$rpkg
CFG
