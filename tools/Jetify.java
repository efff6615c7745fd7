/*
 * Walks the folder given as the first argument and rewrites, in place, every class file whose
 * constant pool mentions one of the support-library names. main collects all .class paths first,
 * then passes each file's bytes to rewrite. rewrite copies the pool entry by entry, changing only
 * UTF-8 strings, and writes back only files that actually changed.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Points the support-library classes that the two pre-AndroidX libraries use at their AndroidX
 * names, by rewriting the UTF-8 entries of each class file's constant pool.
 * Usage: java tools/Jetify.java target/classes
 */
public class Jetify {

	/**
	 * A plain substring replace, so descriptors such as Landroid/support/v4/view/ViewPager; and
	 * nested names such as android/support/v4/view/ViewPager$OnPageChangeListener are rewritten
	 * too.
	 */
	static final String[][] NAMES = {
			{"android/support/v7/widget/AppCompatSpinner", "androidx/appcompat/widget/AppCompatSpinner"},
			{"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
	};

	public static void main(String[] args) throws IOException {
		List<Path> classes;
		try (Stream<Path> walk = Files.walk(Paths.get(args[0]))) {
			classes = walk.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
		}
		for (Path p : classes) {
			byte[] rewritten = rewrite(Files.readAllBytes(p));
			if (rewritten != null) {
				Files.write(p, rewritten);
			}
		}
	}

	/** Returns the new class file, or null when nothing in it names a support class. */
	static byte[] rewrite(byte[] bytes) throws IOException {
		DataInputStream in = new DataInputStream(new java.io.ByteArrayInputStream(bytes));
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(buffer);
		// Copies the magic number, then the minor and major versions, which are read together as
		// one int.
		out.writeInt(in.readInt());
		out.writeInt(in.readInt());
		int count = in.readUnsignedShort();
		out.writeShort(count);
		boolean changed = false;
		for (int i = 1; i < count; i++) {
			int tag = in.readUnsignedByte();
			out.writeByte(tag);
			switch (tag) {
				case 1:
					// readUTF and writeUTF both use the class file's length-prefixed modified
					// UTF-8, so the length prefix is recomputed for the longer AndroidX name.
					String text = in.readUTF();
					String name = text;
					for (String[] pair : NAMES) {
						name = name.replace(pair[0], pair[1]);
					}
					changed |= !name.equals(text);
					out.writeUTF(name);
					break;
				// Long and double entries take two pool slots, so the index skips one; without i++
				// the loop would read past the pool.
				case 5: case 6:
					out.writeLong(in.readLong());
					i++;
					break;
				case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18:
					out.writeInt(in.readInt());
					break;
				case 15:
					out.writeByte(in.readUnsignedByte());
					out.writeShort(in.readUnsignedShort());
					break;
				// The remaining tags (class, string, method type, module, package) hold a single
				// two-byte index.
				default:
					out.writeShort(in.readUnsignedShort());
			}
		}
		if (!changed) {
			return null;
		}
		// The pool keeps the same number of entries and later parts refer to it only by index, so
		// everything after the pool is copied byte for byte.
		in.transferTo(out);
		return buffer.toByteArray();
	}
}
