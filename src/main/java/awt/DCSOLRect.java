package awt;

/**
 * The OLRect box under its own type code 21, which the diagram reads without a version.
 */
public class DCSOLRect extends OLRect {

   public static  final byte OBJECT_TYPE=21;

public DCSOLRect(){
}

String getKeyword() {
	return "DCSOLRect";
}
public byte getType()
{
    return   OBJECT_TYPE;
}
OLRect newInstance() {
	return new DCSOLRect();
}
}
