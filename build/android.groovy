// Runs in generate-sources (gmavenplus), when every dependency is resolved. It does what the Android Gradle
// plugin would: links the sources that are in the build, puts each AAR's classes on the class paths, makes
// R classes and resources.ap_ with Debian's aapt, and tells Robolectric where they are.
import java.nio.file.*
import java.util.zip.*
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def base = project.basedir
def target = new File(project.build.directory)
def frameworkRes = project.properties['framework.res']

// 1. Sources: src/main/java and the stand-ins' stubs/*/java, less the files the README leaves out.
def readme = new File(base, 'README.md').readLines()
def start = readme.findIndexOf { it.startsWith('## Files left out of the build') }
def leftOut = []
if (start >= 0) {
    for (line in readme.drop(start + 1)) {
        if (line.startsWith('## ')) break
        def m = line =~ /^- `([^`]+)`/
        if (m) leftOut << m[0][1]
    }
}
def srcOut = new File(target, 'src-main')
srcOut.deleteDir()
def roots = [new File(base, 'src/main/java')] + (new File(base, 'stubs').listFiles()?.findAll { new File(it, 'java').isDirectory() }
        ?.collect { new File(it, 'java') }?.sort() ?: [])
int linked = 0
roots.each { root ->
    root.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        def rel = base.toPath().relativize(f.toPath()).toString()
        if (!(f.name.endsWith('.kt') || f.name.endsWith('.java'))) return
        if (leftOut.any { rel == it || (it.endsWith('/') && rel.startsWith(it)) }) return
        def to = srcOut.toPath().resolve(root.toPath().relativize(f.toPath()))
        Files.createDirectories(to.parent)
        Files.createSymbolicLink(to, f.toPath())
        linked++
    }
}
log.info("android.groovy: ${linked} source files in the build, ${leftOut.size()} README entries left out")
// The launcher (README, "Start the app") is compiled with the tests; surefire runs it only when asked.
project.addTestCompileSourceRoot(new File(base, 'launcher/java').path)

// 2. AARs: unpack once, then hand their classes.jar (with libs/*.jar merged in) to every later plugin.
def aarDir = new File(target, 'aars')
def resDirs = [], packages = []
def jarHandler = new DefaultArtifactHandler('aar')
jarHandler.extension = 'jar'
jarHandler.addedToClasspath = true
jarHandler.language = 'java'
project.artifacts.findAll { it.type == 'aar' }.sort { it.artifactId }.each { a ->
    def out = new File(aarDir, "${a.groupId}-${a.artifactId}-${a.version}")
    def classes = new File(out, 'classes-all.jar')
    if (!classes.exists()) {
        out.deleteDir(); out.mkdirs()
        def zip = new ZipFile(a.file)
        zip.entries().each { e ->
            if (e.directory) return
            def f = new File(out, e.name)
            f.parentFile.mkdirs()
            f.withOutputStream { it << zip.getInputStream(e) }
        }
        zip.close()
        // one jar with classes.jar and libs/*.jar
        def seen = [] as Set
        new ZipOutputStream(new FileOutputStream(classes)).withCloseable { zos ->
            ([new File(out, 'classes.jar')] + (new File(out, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') } ?: []))
                    .findAll { it.exists() }.each { jar ->
                new ZipFile(jar).withCloseable { z ->
                    z.entries().each { e ->
                        if (e.directory || !seen.add(e.name)) return
                        zos.putNextEntry(new ZipEntry(e.name))
                        zos << z.getInputStream(e)
                        zos.closeEntry()
                    }
                }
            }
        }
        // Debian's aapt1 with the API 29 framework: no <id name=…/> tags and no android:lStar
        if (new File(out, 'res').isDirectory()) new File(out, 'res').eachFileRecurse(groovy.io.FileType.FILES) { f ->
            if (!f.name.endsWith('.xml') || !f.parentFile.name.startsWith('values')) return
            def t = f.getText('UTF-8')
            def n = t.replaceAll(/<id name=/, '<item type="id" name=')
                     .replaceAll(/<attr name="android:lStar"\s*\/>/, '')
                     .replaceAll(/(?s)<item name="android:lStar">.*?<\/item>/, '')
            if (n != t) f.setText(n, 'UTF-8')
        }
    }
    a.file = classes
    a.artifactHandler = jarHandler
    if (a.scope != 'test') {
        def res = new File(out, 'res')
        def rtxt = new File(out, 'R.txt')
        if (res.isDirectory() && res.list().length > 0) resDirs << res
        if (rtxt.exists() && rtxt.length() > 0) {
            def pkg = (new File(out, 'AndroidManifest.xml').getText('UTF-8') =~ /package="([^"]+)"/)[0][1]
            packages << pkg
        }
    }
}

// 3. R classes for the app and every library package, and the binary resources Robolectric reads.
def rOut = new File(target, 'generated-sources/r')
rOut.deleteDir(); rOut.mkdirs()
def apk = new File(target, 'resources.ap_')
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest.path, '-I', frameworkRes, '-J', rOut.path, '-F', apk.path]
def assets = new File(base, 'src/main/assets')
if (assets.isDirectory()) cmd += ['-A', assets.path]
cmd += ['-S', new File(base, 'src/main/res').path]
resDirs.each { cmd += ['-S', it.path] }
if (packages) cmd += ['--extra-packages', packages.unique().join(':')]
def p = cmd.execute()
def err = new StringBuffer()
p.consumeProcessErrorStream(err)
p.inputStream.text
if (p.waitFor() != 0) throw new RuntimeException("aapt failed:\n" + err)
project.addCompileSourceRoot(rOut.path)

// 4. Robolectric's configuration (what the Android Gradle plugin writes for unit tests)
def cfg = new File(target, 'test-classes/com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = """android_merged_manifest=${manifest.path}
android_merged_resources=${new File(base, 'src/main/res').path}
android_merged_assets=${assets.path}
android_resource_apk=${apk.path}
android_custom_package=com.melmenix.resid.android
"""
