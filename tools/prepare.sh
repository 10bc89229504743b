#!/usr/bin/env bash
# Run by Maven (antrun, generate-sources) from the project's root. It
#  1. lays the app's sources out in target/app-src: src/main/java and stubs/sdk, less left-out.txt;
#  2. extracts the classes of each AAR dependency into target/classes (test ones into
#     target/test-classes), and copies their resources, mended for Debian's aapt 1;
#  3. links the resources with aapt: R for the app and for every package that reads one,
#     target/resources.ap_, and the test_config.properties through which Robolectric reads them.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGE=com.beldevan.android
# R packages that the app's own code imports besides its own
APP_R_PACKAGES="com.beldevan.android.vitae app com.beldevan.android.feature.profile app.compose.functionality app.ui app.ui.button.feedback app.ui.icon"

# 1. sources
rm -rf "$T/app-src"
mkdir -p "$T/app-src"
for root in src/main/java stubs/sdk; do
  [[ -d $root ]] || continue
  (cd "$root" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed "s|^\./|$root/|") |
    grep -vxFf <(grep -v '^#' left-out.txt | sed 's/ *#.*//') | sed "s|^$root/||" |
    (cd "$root" && xargs -r -d "\n" cp -l --parents -t "$OLDPWD/$T/app-src")
done

# 2. AARs
mkdir -p "$T/aar" "$T/classes" "$T/test-classes"
extract() {  # list-file output-dir
  tr ':' '\n' < "$1" | while IFS= read -r aar; do
    [[ -n $aar ]] || continue
    name=$(basename "$aar" .aar)
    dir="$T/aar/$name"
    if [[ ! -f $dir/.done ]]; then
      rm -rf "$dir"; mkdir -p "$dir"
      (cd "$dir" && jar xf "$aar")
      rm -rf "$dir/jni"
      touch "$dir/.done"
    fi
    if [[ ! -f $2/.aar-$name ]]; then
      for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [[ -f $j ]] && (cd "$2" && jar xf "$OLDPWD/$j")
      done
      rm -rf "$2/META-INF/versions"
      touch "$2/.aar-$name"
    fi
    echo "$dir"
  done
}
extract "$T/aars-main.txt" "$T/classes" > "$T/aars-main.dirs"
extract "$T/aars-test.txt" "$T/test-classes" > "$T/aars-test.dirs"

# 3. resources
rm -rf "$T/aar-res"
mkdir -p "$T/aar-res"
res_args=() packages=($APP_R_PACKAGES)
while IFS= read -r dir; do
  name=$(basename "$dir")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [[ -s $dir/R.txt && -n $pkg ]]; then packages+=("$pkg"); fi
  if [[ -d $dir/res ]] && [[ -n $(ls -A "$dir/res") ]]; then
    cp -r "$dir/res" "$T/aar-res/$name"
    # aapt 1 reads neither <id name="x"/> nor android:lStar (API 31)
    find "$T/aar-res/$name" -name '*.xml' -print0 | xargs -0 -r sed -i \
      -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' -e '/android:lStar/d'
    res_args+=(-S "$T/aar-res/$name")
  fi
done < <(sort -u "$T/aars-main.dirs" "$T/aars-test.dirs")
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vxF "$APP_PACKAGE" | paste -sd:)
rm -rf "$T/generated-sources/r"
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --non-constant-id --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -I "$FRAMEWORK" \
  --extra-packages "$extra" -J "$T/generated-sources/r" -F "$T/resources.ap_"
mkdir -p "$T/generated-test-resources/com/android/tools"
cat > "$T/generated-test-resources/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP_PACKAGE
EOF
