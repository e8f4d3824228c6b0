#!/usr/bin/env bash
# Links resources, compiles R and stubs/, serves stubs/server, runs `mvn test "$@"`.
set -euo pipefail
cd "$(dirname "$0")"
mvn -q dependency:copy-dependencies
d=target/dependency c=target/classes
mkdir -p $c target/gen target/aar
res=() pkgs=()
for aar in $d/*.aar; do
  x=target/aar/$(basename $aar .aar)
  unzip -qo $aar -d $x && unzip -qo $x/classes.jar -d $c
  if [ -d $x/res ]; then res+=(-S $x/res); fi
  pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $x/AndroidManifest.xml))
done
grep -rl '<id name=' target/aar | xargs sed -i 's/<id name=/<item type="id" name=/'
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages $(IFS=:; echo "${pkgs[*]}") -I /usr/share/android-framework-res/framework-res.apk \
  -J target/gen -F target/resources.ap_
javac -d $c -cp "$d/*:$c" $(find target/gen stubs -name '*.java')
python3 -m http.server 8000 -d stubs/server &> /dev/null &
trap "kill $!" EXIT
mvn test "$@"
