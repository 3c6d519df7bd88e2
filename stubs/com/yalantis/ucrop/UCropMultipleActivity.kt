// Stand-in for uCrop's UCropMultipleActivity (com.yalantis.ucrop): the app starts it instead of
// UCropActivity when a list of sources is given; the stand-in crops the one input Uri the same way.
package com.yalantis.ucrop

class UCropMultipleActivity : UCropActivity()
