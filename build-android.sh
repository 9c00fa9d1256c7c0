#!/usr/bin/env bash
# Android part of the Maven build (run by exec-maven-plugin in generate-sources):
# puts the classes of every AAR on the class path, links the resources with Debian's aapt2
# (numbers pinned by the committed R.java), writes the libraries' R classes and Robolectric's
# test_config.properties.
set -eu
cd "$(dirname "$0")"
T=target
FW=/usr/share/android-framework-res/framework-res.apk
APP=com.example.gpsappstark
mkdir -p $T/classes $T/test-classes $T/aar-x $T/res-zips $T/generated-sources/r $T/assets

# 1. AAR classes: main AARs into target/classes, test AARs into target/test-classes.
unpack() {
  local aar=$1 dest=$2 d
  d=$T/aar-x/$(basename "$aar" .aar)
  if [ ! -d "$d" ]; then mkdir -p "$d"; unzip -q -o "$aar" -d "$d"; fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$dest"; fi
  done
  rm -f "$dest/META-INF/MANIFEST.MF"
}
for a in $T/aars/main/*.aar; do unpack "$a" $T/classes; done
for a in $T/aars/test/*.aar; do [ -f "$a" ] && unpack "$a" $T/test-classes; done

# 2. Compile each resource folder: the libraries', the stubs', then the app's.
links=()
for a in $T/aars/main/*.aar; do
  d=$T/aar-x/$(basename "$a" .aar)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    aapt2 compile --dir "$d/res" -o "$T/res-zips/$(basename "$d").zip"
    links+=(-R "$T/res-zips/$(basename "$d").zip")
  fi
done
for r in stubs/*/res; do
  [ -d "$r" ] || continue
  n=$(basename "$(dirname "$r")")
  aapt2 compile --dir "$r" -o "$T/res-zips/stub-$n.zip"
  links+=(-R "$T/res-zips/stub-$n.zip")
done
aapt2 compile --dir src/main/res -o $T/res-zips/app.zip
links+=(-R $T/res-zips/app.zip)

# 3. Stable ids from the committed R.java (a style field Theme_X is the resource Theme.X).
awk -v pkg=$APP '
  /static final class/ { type = $5 }
  /static final int [A-Za-z0-9_]+ = 0x/ {
    name = $5; val = $7; sub(/;/, "", val)
    if (type == "style") gsub(/_/, ".", name)
    print pkg ":" type "/" name " = " val
  }' src/main/java/com/example/gpsappstark/R.java > $T/stable-ids.txt

aapt2 link -I $FW --manifest src/main/AndroidManifest.xml --auto-add-overlay "${links[@]}" \
  --stable-ids $T/stable-ids.txt --output-text-symbols $T/R.txt -o $T/app.ap_

# 4. An R class for each library (and stub with res/), holding its own symbols with the linked values.
writeR() { # package, symbol file (R.txt format)
  local pkg=$1 syms=$2 out
  out=$T/generated-sources/r/$(echo "$pkg" | tr . /)/R.java
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" '
    FNR == NR { key = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); linked[key] = v; next }
    {
      key = $2 " " $3
      if (!(key in linked) || seen[key]++) next
      if (!($2 in types)) { types[$2] = 1; order[++n] = $2 }
      body[$2] = body[$2] "    public static " ($1 == "int[]" ? "final int[] " : "int ") $3 " = " linked[key] ";\n"
    }
    END {
      print "package " pkg ";\n\npublic final class R {"
      for (i = 1; i <= n; i++) print "  public static final class " order[i] " {\n" body[order[i]] "  }"
      print "}"
    }' $T/R.txt "$syms" > "$out"
}
for d in $T/aar-x/*/; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  writeR "$pkg" "$d/R.txt"
done
for r in stubs/*/res; do
  [ -d "$r" ] || continue
  pkg=$(cat "$(dirname "$r")/res-package")
  find "$r" -type f | awk -F/ '{ t = $(NF-1); sub(/-.*/, "", t); n = $NF; sub(/\..*/, "", n); print "int " t " " n " 0" }' > $T/stub-syms.txt
  writeR "$pkg" $T/stub-syms.txt
done

# 5. Where Robolectric finds the manifest and the linked resources.
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$T/assets
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=$APP
EOF
