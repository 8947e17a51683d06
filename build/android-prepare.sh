#!/usr/bin/env bash
# Puts the unpacked AARs' classes on the class path, makes R and the compiled resources with
# Debian's aapt, and writes the file by which Robolectric finds the app.
set -euo pipefail
base=$1; target=$2; aars=$target/aar
for f in "$target"/aar-files/*; do
  n=$(basename "$f"); n=${n%.*}
  [ -d "$aars/$n" ] || { mkdir -p "$aars/$n" && unzip -qo "$f" -d "$aars/$n"; }
done
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
res=(); pkgs=()
for d in "$aars"/*/; do
  d=${d%/}
  if [ -f "$d/classes.jar" ]; then
    case "$(basename "$d")" in
      *.monitor|*.espresso-idling-resource) unzip -qo "$d/classes.jar" -d "$target/test-classes" -x "META-INF/*" || [ $? = 11 ] ;;
      *) unzip -qo "$d/classes.jar" -d "$target/classes" -x "META-INF/*" || [ $? = 11 ] ;;
    esac
  fi
  case "$(basename "$d")" in *.monitor|*.espresso-idling-resource) continue ;; esac
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -f "$d/AndroidManifest.xml" ] && { [ -s "$d/R.txt" ] || [ -d "$d/src" ]; }; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# ViewPagerIndicator is served as an apklib (sources): the app uses its CirclePageIndicator alone.
mkdir -p "$target/generated-sources/vpi/com/viewpagerindicator"
cp "$aars"/com.viewpagerindicator.library/src/com/viewpagerindicator/{CirclePageIndicator,PageIndicator}.java \
  "$target/generated-sources/vpi/com/viewpagerindicator/"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.peltadex.cxbt
PROPS
