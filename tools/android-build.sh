#!/usr/bin/env bash
# Maven's generate-sources step: puts the AAR classes on the class path, builds the database asset
# and runs Debian's aapt, which writes R.java and target/resources.ap_ for Robolectric.
# Usage: bash tools/android-build.sh <framework-res.apk>
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar-unpacked $T/merged-assets $T/generated-sources/aapt
mkdir -p $T/aar-unpacked $T/classes $T/test-classes $T/merged-assets $T/generated-sources/aapt

# 1. AAR classes into target/classes (test AARs into target/test-classes)
unpack() {
	local aar=$1 classes=$2 dir=$T/aar-unpacked/$(basename "$1" .aar)
	unzip -q -o "$aar" -d "$dir"
	if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$classes"; fi
}
for a in $T/aar/*.aar; do unpack "$a" $T/classes; done
for a in $T/aar-test/*.aar; do unpack "$a" $T/test-classes; done
java tools/Jetify.java $T/classes

# 2. Library resources in a form that aapt v1 reads
find $T/aar-unpacked -path '*/res/values*' -name '*.xml' -exec sed -i -E \
	-e 's/<id name="([^"]*)"\s*\/>/<item type="id" name="\1"\/>/g' \
	-e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' {} +
find $T/aar-unpacked -path '*/res/*' -not -path '*/res/values*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +

# 3. Assets, with the database built from the SQL files (schema first)
cp -r src/main/assets/. $T/merged-assets/
sqlite3 $T/merged-assets/selnotix.sqlite < src/main/sql/schema.sql
for f in src/main/sql/*.sql; do
	if [ "$f" != src/main/sql/schema.sql ]; then sqlite3 $T/merged-assets/selnotix.sqlite < "$f"; fi
done

# 4. aapt: app resources first, then each library's; R for every library package whose classes
# read their own R, except those whose R the sources already hold
res=() packages=()
for d in $T/aar-unpacked/*/; do
	[ -d "$d/res" ] && res+=(-S "$d/res")
	p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
	if [ -n "$p" ] && [ ! -f "src/main/java/${p//.//}/R.java" ] \
			&& [ "$(unzip -p "$d/classes.jar" 2>/dev/null | grep -acF "${p//.//}/R\$")" != 0 ]; then
		packages+=("$p")
	fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
	-A $T/merged-assets -I "$1" -J $T/generated-sources/aapt --extra-packages "$extra" \
	-F $T/resources.ap_
